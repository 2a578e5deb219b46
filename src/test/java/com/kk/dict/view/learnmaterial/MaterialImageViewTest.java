/*
 * Checks that tapping an image in MaterialImageView opens LearningMaterialImageListActivity at
 * that image. The material with id 202 is fetched from the test server. Its title and resource
 * list are fed to the view hosted in a plain activity. The intent produced by the tap is captured,
 * then used to build the pager activity.
 */
package com.kk.dict.view.learnmaterial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;
import com.kk.dict.activity.LearningMaterialImageListActivity;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.server.ServerControl;
import com.kk.dict.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A material's images, from the server stand-in, opened one by one in the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class MaterialImageViewTest {

    @Test
    public void aTappedImageOpensThePagerAtIt() {
        Context context = RuntimeEnvironment.getApplication();
        // The storage code needs a context before the service is built and the view reads data.
        StorageUtils.appContext = context;
        ServerControl.reset();
        MaterialBean material = ServiceManager.getInstance(context).getService(DictApiService.class)
                .getMaterialDetail(202, "device-1", "kkdict").blockingFirst().getData();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialImageView view = new MaterialImageView(host);
        host.setContentView(view);
        view.setMaterialTitle(material.getTitle());
        // The resource list is copied into a new ArrayList before it is handed to the view.
        view.setMaterialResList(new ArrayList<>(material.getMaterialResList()));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = view.findViewById(R.id.image_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Views for a position are created only after measure and layout. So the list scrolls to
        // item 1 and is laid out at 400 by 400 before its holder is looked up.
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.material_img).performClick();
        // Robolectric records the started intent instead of launching the activity. The pager is
        // built from that intent below.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LearningMaterialImageListActivity.class.getName(), started.getComponent().getClassName());

        Activity pager = Robolectric.buildActivity(LearningMaterialImageListActivity.class, started).setup().get();
        assertEquals("拼音卡片", ((TextView) pager.findViewById(R.id.title_text)).getText().toString());
        // The title and current page 1 show that the intent carried the material's title and the
        // tapped position.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.image_viewpager)).getCurrentItem());
    }
}
