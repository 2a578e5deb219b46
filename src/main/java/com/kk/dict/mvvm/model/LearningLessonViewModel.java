/*
 * Feeds the lesson tab with banners, a flattened list of lesson blocks, a two-level tag tree,
 * tag-filtered lesson pages and the user's complete own-lesson list. Each result comes from a
 * DictApiService call and is published on the main thread to its own LiveData. Block lists and tag
 * lesson pages share blockResult: loadBlocks sets arg1 to -1 and arg3 to false, while
 * loadTagLessons puts the page number and the refresh flag there, and observers use these fields
 * to tell the two apart. loadTagList fans out into one fetchChildTags request per top-level tag.
 * refreshMyLessons chains page requests until a short page arrives, and a generation counter makes
 * an older chain stop once a newer refresh starts.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BlockLessonInfo;
import com.kk.dict.net.netbean.BlockLessonInfo.BlockInfo;
import com.kk.dict.net.netbean.BlockLessonList;
import com.kk.dict.net.netbean.BlockLessonTag;
import com.kk.dict.net.netbean.BlockLessonTag.LessonChildTagBean;
import com.kk.dict.net.netbean.BlockLessonTag.LessonTagBean;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LessonBannerInfo;
import com.kk.dict.net.netbean.LessonBannerInfo.LessonAdsBean;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.view.fragment.LearningLessonFragment.LessonItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class LearningLessonViewModel extends BaseAndroidViewModel {

    /**
     * firstPage and pageSize drive only the own-lesson paging; loadTagLessons takes its own page
     * and size arguments.
     */
    private final int firstPage = 1;
    private final int pageSize = 10;

    /**
     * Collects own lessons across the pages of one refresh chain. Only refreshMyLessons clears it,
     * and the finished result publishes this same list object rather than a copy.
     */
    private ArrayList<LessonInfo> lessons = new ArrayList<>();

    /**
     * Bumped by each refreshMyLessons so pages of an earlier load are ignored.
     */
    private int myLessonsGeneration;

    private MutableLiveData<List<LessonAdsBean>> bannerResult = new MutableLiveData<>();
    private MutableLiveData<Resource<List<LessonItem>>> blockResult = new MutableLiveData<>();
    private MutableLiveData<LessonChildTagBean> childTagResult = new MutableLiveData<>();
    private MutableLiveData<Resource<List<LessonInfo>>> lessonResult = new MutableLiveData<>();

    public LearningLessonViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Flattens the blocks into one adapter list. Each block adds one header item built from its
     * id, name and icon, then its lessons laid out according to getLayout(). A layout other than 1
     * or 2 adds only the header.
     */
    private List<LessonItem> buildBlockItems(List<BlockInfo> blockInfos) {
        ArrayList<LessonItem> items = new ArrayList<>();
        for (BlockInfo block : blockInfos) {
            items.add(new LessonItem(1, block.getBlockId(), block.getName(), block.getIcon()));
            List<LessonInfo> blockLessons = block.getLessons();
            int size = blockLessons.size();
            if (block.getLayout() == 1) {
                for (LessonInfo lesson : blockLessons) {
                    items.add(new LessonItem(2, lesson));
                }
            } else if (block.getLayout() == 2) {
                // Layout 2 shows lessons in pairs; an odd last lesson stands alone
                if (size == 1) {
                    items.add(new LessonItem(3, blockLessons.get(0), null));
                } else {
                    // Pairs go out in order. For 5 lessons: group = 2, so items are (0,1) and
                    // (2,3), and the odd check below then adds lesson 4 alone. For 0 lessons,
                    // group is 0 and only the header remains.
                    int group = size / 2;
                    int idx = 0;
                    for (int i = 0; i < group; i++) {
                        items.add(new LessonItem(3, blockLessons.get(idx++), blockLessons.get(idx++)));
                    }
                    if (size % 2 != 0) {
                        // size-- - 1 evaluates to size - 1 before size is decremented, so this
                        // takes the last lesson; with size 5 that is index 4.
                        items.add(new LessonItem(3, blockLessons.get(size-- - 1), null));
                    }
                }
            }
        }
        return items;
    }

    public MutableLiveData<List<LessonAdsBean>> getBannerLiveData() {
        return bannerResult;
    }

    public MutableLiveData<Resource<List<LessonItem>>> getBlockLiveData() {
        return blockResult;
    }

    public MutableLiveData<LessonChildTagBean> getChildTagLiveData() {
        return childTagResult;
    }

    public MutableLiveData<Resource<List<LessonInfo>>> getLessonLiveData() {
        return lessonResult;
    }

    public void loadBlocks() {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getLessonBlockList("kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BlockLessonInfo>>() {
                    @Override
                    public void accept(ConvertBasicBean<BlockLessonInfo> resp) throws Exception {
                        Resource<List<LessonItem>> blockResource = new Resource<>();
                        blockResource.status = Status.SUCCESS;
                        blockResource.code = resp.getStatus();
                        blockResource.message = resp.getMessage();
                        blockResource.arg1 = -1;
                        blockResource.arg3 = false;
                        if (blockResource.code == 200) {
                            // The block list is read from the response's getAds() and converted
                            // through buildBlockItems; a non-200 response leaves data null.
                            blockResource.data = buildBlockItems(resp.getData().getAds());
                        }
                        blockResult.setValue(blockResource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<LessonItem>> blockResource = new Resource<>();
                        blockResource.status = Status.FAILED;
                        blockResource.arg1 = -1;
                        blockResource.arg3 = false;
                        blockResult.setValue(blockResource);
                    }
                }));
    }

    public void loadBanners() {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getLessonBannerList(1, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<LessonBannerInfo>>() {
                    @Override
                    public void accept(ConvertBasicBean<LessonBannerInfo> resp) throws Exception {
                        // Observers always receive a list: an empty list is published on a non-200
                        // response and also on an error.
                        if (resp.getStatus() == 200) {
                            bannerResult.setValue(resp.getData().getAds());
                        } else {
                            bannerResult.setValue(new ArrayList<>());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        bannerResult.setValue(new ArrayList<>());
                    }
                }));
    }

    public void loadTagList() {
        // Tag id 0 asks for the top-level tags. The flatMap turns one response into one emission
        // per tag, so each tag triggers its own child request.
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getLessonTagList(0, "kkdict")
                .flatMap(new Function<ConvertBasicBean<BlockLessonTag>, ObservableSource<LessonTagBean>>() {
                    @Override
                    public ObservableSource<LessonTagBean> apply(ConvertBasicBean<BlockLessonTag> blockLessonTag) throws Exception {
                        if (blockLessonTag.getStatus() == 200) {
                            return Observable.fromIterable(blockLessonTag.getData().getTags());
                        } else {
                            // Throwing here ends the stream through the error consumer, so a
                            // non-200 top-level response publishes nothing at all.
                            throw new RuntimeException("Request tag list fail");
                        }
                    }
                })
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<LessonTagBean>() {
                    @Override
                    public void accept(final LessonTagBean lessonTagBean) throws Exception {
                        // Each top-level tag is wrapped before its children are fetched;
                        // fetchChildTags fills that same wrapper and publishes it.
                        LessonChildTagBean tag = new LessonChildTagBean(lessonTagBean);
                        fetchChildTags(tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Each child request publishes its own value to childTagResult, and responses may arrive in
     * any order. LiveData keeps only the latest value, so the lesson tab observes it for as long
     * as its view lives, not only while shown.
     */
    private void fetchChildTags(final LessonChildTagBean tag) {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getLessonTagList(tag.getTagId(), "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BlockLessonTag>>() {
                    @Override
                    public void accept(ConvertBasicBean<BlockLessonTag> tags) throws Exception {
                        if (tags.getStatus() == 200) {
                            tag.setChildTags(tags.getData().getTags());
                        } else {
                            // A non-200 child response still publishes the parent tag, with an
                            // empty child list, so the tag appears without children instead of
                            // missing.
                            tag.setChildTags(new ArrayList<>());
                        }
                        childTagResult.setValue(tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    public void refreshMyLessons() {
        // Bumping the counter makes every in-flight page from an earlier refresh fail its
        // generation check and stop.
        myLessonsGeneration++;
        // Clearing before the first page keeps lessons from a previous load out of the new result.
        lessons.clear();
        loadMyLessonPage(firstPage);
    }

    private void loadMyLessonPage(final int page) {
        // The captured generation marks every response of this chain; only responses whose
        // generation still matches the current one may touch lessons or publish.
        final int generation = myLessonsGeneration;
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).myLessonList(page, pageSize, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BlockLessonList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BlockLessonList> resp) throws Exception {
                        if (generation != myLessonsGeneration) {
                            return;
                        }
                        if (resp.getStatus() == 200) {
                            lessons.addAll(resp.getData().getLessons());
                            // A short page is the last one; otherwise keep loading
                            if (resp.getData().getLessons().size() < pageSize) {
                                // With pageSize 10: pages of 10 and 3 publish 13 lessons after two
                                // requests. A total of exactly 20 needs a third request, whose
                                // empty page (0 < 10) ends the chain.
                                Resource<List<LessonInfo>> resource = new Resource<>();
                                resource.status = Status.SUCCESS;
                                resource.code = resp.getStatus();
                                resource.message = resp.getMessage();
                                // The published data is the lessons field itself. A later
                                // refreshMyLessons clears that same object, which observers
                                // already hold.
                                resource.data = lessons;
                                lessonResult.setValue(resource);
                            } else {
                                // Each following page is a new request registered with
                                // addDisposable; the chain continues only through this call.
                                loadMyLessonPage(page + 1);
                            }
                        } else {
                            // A non-200 page ends the chain as FAILED without data, even if
                            // earlier pages had already been added to lessons.
                            Resource<List<LessonInfo>> resource = new Resource<>();
                            resource.status = Status.FAILED;
                            resource.code = resp.getStatus();
                            resource.message = resp.getMessage();
                            lessonResult.setValue(resource);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (generation != myLessonsGeneration) {
                            return;
                        }
                        Resource<List<LessonInfo>> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        lessonResult.setValue(resource);
                    }
                }));
    }

    /**
     * The pageSize parameter shadows the field, so the caller's size is the one sent here, not 10.
     */
    public void loadTagLessons(final int tagId, final int page, final int pageSize, final boolean refresh) {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getTagLessonList(tagId, page, pageSize, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BlockLessonList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BlockLessonList> resp) throws Exception {
                        Resource<List<LessonItem>> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = resp.getStatus();
                        resource.message = resp.getMessage();
                        // page and refresh are echoed back in arg1 and arg3 on success and on
                        // failure, so the observer knows whether to replace the list or append to
                        // it.
                        resource.arg1 = page;
                        resource.arg3 = refresh;
                        if (resource.code == 200) {
                            List<LessonItem> items = new ArrayList<>();
                            for (LessonInfo lesson : resp.getData().getLessons()) {
                                // Every tag lesson becomes a single-lesson item; paired layout is
                                // used only for blocks.
                                items.add(new LessonItem(2, lesson));
                            }
                            resource.data = items;
                        }
                        blockResult.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<LessonItem>> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        resource.arg1 = page;
                        resource.arg3 = refresh;
                        blockResult.setValue(resource);
                    }
                }));
    }
}
