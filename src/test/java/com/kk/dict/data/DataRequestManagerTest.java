/*
 * Exercises the catalog lookups behind the study, material and exam screens, on the databases
 * Splash.firstStart installs. DataRequestManager, MaterialManager and ExamDataManager all deliver
 * into one Results collector keyed by request type, so a test can send several requests and await
 * them in any order. Results from one call feed the next: a theme's id selects its plans, and each
 * material from the material list selects its own catalog. The checks cover theme and plan order,
 * id zero for an unknown material id, and the split between dictation and composition catalogs.
 */
package com.kk.dict.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kk.dict.activity.MaterialAllActivity;
import com.kk.dict.data.exam.catalog.CatalogItem;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.data.material.MaterialInfo;
import com.kk.dict.data.material.StudyPlanList;
import com.kk.dict.data.study.ThemeResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The study themes, material catalogs and exam catalogs of the shipped word-book database. */
@RunWith(RobolectricTestRunner.class)
public class DataRequestManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void installShippedData() throws InterruptedException {
		Splash.firstStart();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aThemeListsItsPlansInOrderAndAMaterialItsCatalogs() throws Exception {
		Results results = new Results();
		// request is overloaded: here it takes only a type, next a theme id, then an id and a
		// long.
		DataRequestManager.getInstance().request(12005, results);
		List<ThemeResult.ThemeTopic> themes = (List<ThemeResult.ThemeTopic>) results.await(12005);
		assertEquals("自然", themes.get(0).name);

		// Uses the first theme's id from the previous result, so this request cannot be sent
		// before type 12005 has been awaited.
		DataRequestManager.getInstance().request(12006, themes.get(0).id, results);
		DataRequestManager.getInstance().request(12001, 1, -1L, results);
		// Material id 99 matches no material in the shipped data, so the catalog comes back with
		// id zero rather than null.
		DataRequestManager.getInstance().requestMaterial(12000, 99, -1L, results);

		List<StudyPlanList.StudyPlanEntry> plans = (List<StudyPlanList.StudyPlanEntry>) results.await(12006);
		assertEquals("认识山水", plans.get(0).name);
		// The second plan carries seq 2, so plans arrive in their stored sequence.
		assertEquals(2, plans.get(1).seq);
		List<MaterialData.CatalogInfo> catalogs = (List<MaterialData.CatalogInfo>) results.await(12001);
		assertEquals("grade1", catalogs.get(0).table);
		assertEquals(0, ((MaterialData.CatalogInfo) results.await(12000)).id);
	}

	/** The materials screen opens a material's catalog by the material's id; the catalog screen shows only datum lists. */
	@SuppressWarnings("unchecked")
	@Test
	public void eachMaterialHasADatumCatalogOfItsId() throws Exception {
		Results results = new Results();
		MaterialManager.getInstance().query(12003, -1L, results);
		for (MaterialAllActivity.MaterialGroup group : (List<MaterialAllActivity.MaterialGroup>) results.await(12003)) {
			for (MaterialInfo.Entry material : group.entries) {
				// Every material is requested under the same type, 12000.
				DataRequestManager.getInstance().requestMaterial(12000, material.id, -1L, results);
				MaterialData.CatalogInfo catalog = (MaterialData.CatalogInfo) results.await(12000);
				// Removing the entry is required because await returns at once when the type is
				// already present; without it the next material would be compared with the
				// previous catalog.
				results.byType.remove(12000);
				assertEquals(material.name, catalog.name);
				assertEquals("datum", catalog.data);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void eachExamCatalogHoldsOnlyItsKind() throws Exception {
		Results results = new Results();
		// ExamDataManager needs the Application to get its instance, unlike the other managers
		// here.
		ExamDataManager.getInstance(app).loadDictationCatalog(4007, 15L, results);
		ExamDataManager.getInstance(app).loadCompositionCatalog(4008, 15L, results);

		List<CatalogItem> dictation = (List<CatalogItem>) results.await(4007);
		assertEquals(1, dictation.size());
		assertEquals("一年级听写", dictation.get(0).name);
		// The composition catalog must be empty, which shows the dictation row does not spill into
		// it.
		assertTrue(((List<CatalogItem>) results.await(4008)).isEmpty());
	}
}
