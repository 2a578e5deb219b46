/*
 * Exercises DataProvider's asynchronous calls. Each call takes a request code and a callback, and
 * Answers picks each answer up from the main looper. The tests cover study plans: add, find,
 * delete, duplicates, ordering, picking by id, and a theme plan that is studied and reviewed. They
 * also cover saved moments (insert, load, edit, delete, sort order) and favorites (collect, find,
 * cancel, list, delete by row). Some results are also checked directly against StudyPlanTable,
 * FavoriteDao and FavoriteProvider.
 */
package com.kk.dict.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.kk.dict.Screens;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.data.material.StudyPlanList;
import com.kk.dict.provider.StudyPlanTable.StudyPlanInfo;
import com.kk.dict.provider.moment.CardItem;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.vocabulary.TopicCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DataProvider provider = DataProvider.getInstance(context);

	/** Collects answers the way the screens get them: on the main looper, with the request code. */
	private static class Answers implements DataLoader.DataCallback {
		final List<Object> results = new ArrayList<Object>();
		/**
		 * Holds the request code of the latest answer, so a test can check that the code it passed
		 * comes back.
		 */
		int code;

		@Override
		public void onResult(int requestCode, Object result) {
			code = requestCode;
			results.add(result);
		}

		Object await() {
			// Idles the main looper until an answer is queued or five seconds pass. If nothing is
			// queued by then, remove(0) throws and the test fails.
			long end = System.currentTimeMillis() + 5000;
			while (results.isEmpty() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.yield();
			}
			// Answers are taken in arrival order, so a call that answers twice needs two awaits.
			return results.remove(0);
		}
	}

	private final Answers answers = new Answers();

	private static StudyPlanInfo plan(int infoId, String name) {
		// Only infoId and name vary. The other fields are fixed, so these plans are looked up by
		// infoId with Dict and vocabulary.
		return new StudyPlanInfo(infoId, "desc " + name, "Dict", 1, name, "vocabulary", 2, "nav", "Dict.db");
	}

	@Test
	public void studyPlanIsAddedFoundAndDeleted() {
		provider.addStudyPlan(52, context, plan(7, "常用字"), answers);
		int id = (Integer) answers.await();
		// The callback received the same request code, 52, that was passed in.
		assertEquals(52, answers.code);
		assertTrue(id > 0);

		// Plans are found by info id, data name and table name, not by the row id the add
		// returned.
		provider.queryStudyPlan(54, context, 7, "Dict", "vocabulary", answers);
		StudyPlanInfo found = (StudyPlanInfo) answers.await();
		assertEquals(id, found.id);
		assertEquals("常用字", found.name);
		assertEquals(1, StudyPlanTable.getStudyPlans(context).size());

		provider.deleteStudyPlan(51, context, id, answers);
		assertTrue((Boolean) answers.await());
		provider.queryStudyPlan(54, context, 7, "Dict", "vocabulary", answers);
		// Once deleted, the plan is not found. deletePlan on the same id then answers false, since
		// no row is left.
		assertNull(answers.await());
		provider.deletePlan(62, context, id, answers);
		assertFalse((Boolean) answers.await());
	}

	@Test
	public void aPlanWithoutATableNameIsAddedAndFound() {
		provider.addStudyPlan(52, context, new StudyPlanInfo(8, "desc", "Dict", 1, "生字", null, 2, "nav", "Dict.db"), answers);
		Object id = answers.await();
		// A null table name is stored and matched again by querying with null.
		provider.queryStudyPlan(54, context, 8, "Dict", null, answers);
		assertEquals(id, ((StudyPlanInfo) answers.await()).id);
	}

	@Test
	public void planOfACatalogTopicIsAnsweredAsIdPlus100() {
		MaterialData.CatalogInfo catalog = new MaterialData.CatalogInfo();
		catalog.data = "datum";
		catalog.table = "topic";
		TopicCatalog.TopicCatalogItem topic = new TopicCatalog.TopicCatalogItem();
		topic.id = 9;
		topic.name = "成语";
		provider.addStudyPlan(61, context, new StudyPlanInfo(catalog, topic), answers);
		// For a plan made from a catalog and a topic, the add answers the row id plus 100. A row
		// id of 5 would answer 105.
		int answer = (Integer) answers.await();
		// The plan is found by the topic's id, 9, together with the catalog's data and table
		// names.
		provider.queryStudyPlan(54, context, 9, "datum", "topic", answers);
		assertEquals(answer - 100, ((StudyPlanInfo) answers.await()).id);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aThemePlanIsAddedStudiedAndReviewed() throws InterruptedException {
		// Splash.firstStart runs before the material download that the theme lookup below reads.
		com.kk.dict.data.Splash.firstStart();
		// The theme's lists are in the study-material package.
		Screens.downloadDatum(context);
		StudyPlanList.StudyPlanEntry entry = new StudyPlanList.StudyPlanEntry();
		entry.name = "认识日月";
		entry.catalogId = 3;
		entry.infoId = 4;
		provider.loadStudyPlanItemStatus(63, context, Arrays.asList(entry), answers);
		List<StudyPlanList.ThemeItem> items = (List<StudyPlanList.ThemeItem>) answers.await();
		// Before any add, the theme item has no plan attached.
		assertNull(items.get(0).studyPlan);
		// This one call answers twice, each time with an Integer array read at index 1. Afterwards
		// the item holds its plan with a count of 3.
		provider.addAllStudyPlans(61, context, items, answers);
		assertEquals(2, ((Integer[]) answers.await())[1].intValue());
		assertEquals(1, ((Integer[]) answers.await())[1].intValue());
		assertEquals(3, items.get(0).studyPlan.count);

		// With a study count of 2, the next card load returns two cards, 日 then 月.
		SettingsProvider.setStudyCount(context, 2);
		provider.loadStudyPlanCards(56, context, answers);
		List<StudyPlanInfo> cards = (List<StudyPlanInfo>) answers.await();
		assertEquals("日", cards.get(0).word);
		assertEquals("yuè", cards.get(1).pinyin);
		// As the settings screen preloads: cards not answered yet stay new.
		provider.load(1, context, 100, 0, answers);
		assertEquals(0, answers.await());
		// The two cards get different finish values, 10000 and 1000, and the repeat updates below
		// select cards by those values.
		provider.updateFinishStatus(context, cards.get(0).id, 10000);
		provider.updateFinishStatus(context, cards.get(1).id, 1000);
		// A known word comes due only 40 hours on, an unknown one at once when asked with 0 hours.
		provider.updateRepeatPlans(1, context, 10000, 40, answers);
		assertEquals(0, answers.await());
		provider.updateRepeatPlans(1, context, 1000, 0, answers);
		assertEquals(1, answers.await());

		// Three words in total, one completed and one under review, and the plan records two
		// studied.
		provider.loadPlanStudyCount(57, context, answers);
		StudyPlanTable.StudyPlanCounts counts = (StudyPlanTable.StudyPlanCounts) answers.await();
		assertEquals(3, counts.total);
		assertEquals(1, counts.completed);
		assertEquals(1, counts.reviewing);
		assertEquals(2, StudyPlanTable.getStudyPlans(context).get(0).study);
		provider.loadStudyPlanCards(56, context, answers);
		cards = (List<StudyPlanInfo>) answers.await();
		// The next cards start with 月, now carrying status 200, followed by 火, which was not among
		// the earlier cards.
		assertEquals("月", cards.get(0).word);
		assertEquals(200, cards.get(0).status);
		assertEquals("火", cards.get(1).word);
		provider.queryStudyWordList(3023, context, items.get(0).studyPlan.id, answers);
		assertEquals(4, ((List<?>) answers.await()).size());
	}

	@Test
	public void sameEntryMakesOnePlanAndPlansListInOrder() {
		provider.addStudyPlan(61, context, plan(1, "一"), answers);
		int first = (Integer) answers.await();
		provider.addStudyPlan(61, context, plan(2, "二"), answers);
		int second = (Integer) answers.await();
		// Adding again with the same info id makes no new row and answers the first id.
		provider.addStudyPlan(61, context, plan(1, "一"), answers);
		assertEquals(first, answers.await());

		provider.loadAllPlans(55, context, answers);
		List<?> all = (List<?>) answers.await();
		// Two plans, listed in the order they were added.
		assertEquals(2, all.size());
		assertEquals("一", ((StudyPlanInfo) all.get(0)).name);

		// The ids go in as second, 999, first. The unknown 999 is dropped, and the rest come back
		// in the order asked.
		provider.loadPlansByIds(60, context, new ArrayList<Integer>(Arrays.asList(second, 999, first)), answers);
		List<?> picked = (List<?>) answers.await();
		assertEquals(2, picked.size());
		assertEquals(second, ((StudyPlanInfo) picked.get(0)).id);
	}

	@Test
	public void momentIsSavedLoadedEditedAndDeleted() {
		MomentEntries.CardItem moment = new MomentEntries.CardItem();
		moment.word = "好";
		moment.pinyin = "hǎo";
		moment.desc = "今天很好";
		moment.time = 1000L;
		provider.insertMoment(67, context, moment, answers);
		// insertMoment answers the new row id, which load, save and delete use below.
		int id = (Integer) answers.await();

		provider.load(66, context, id, answers);
		MomentEntries.CardItem loaded = (MomentEntries.CardItem) answers.await();
		// Loading maps fields across names: word becomes title, desc becomes wordDetail and time
		// becomes createTime.
		assertEquals("好", loaded.title);
		assertEquals("今天很好", loaded.wordDetail);
		assertEquals(1000L, loaded.createTime);

		loaded.comment = "改过";
		// Saving an existing moment answers its same id rather than a new one.
		provider.save(67, context, loaded, answers);
		assertEquals(id, answers.await());
		// The edit is read back through requestData, which lists one record holding the new
		// comment.
		provider.requestData(65, context, false, answers);
		List<?> records = (List<?>) answers.await();
		assertEquals(1, records.size());
		assertEquals("改过", ((MomentRecords.ProviderMomentItem) records.get(0)).comment);

		provider.deleteMoment(69, context, id, answers);
		assertTrue((Boolean) answers.await());
		provider.load(66, context, id, answers);
		assertNull(answers.await());
	}

	@Test
	public void momentsComeNewestFirstWhenAsked() {
		// Times go in out of order as 1, 3, 2. Each insert is awaited so its answer is used up
		// before the next call.
		for (long time : new long[] { 1L, 3L, 2L }) {
			CardItem moment = new MomentEntries.CardItem();
			moment.word = "w" + time;
			moment.desc = "";
			moment.time = time;
			provider.insert(67, context, moment, answers);
			answers.await();
		}
		// true asks for newest first, so w3 leads. false gives oldest first, so w1 leads.
		provider.loadData(65, context, true, answers);
		assertEquals("w3", ((CardItem) ((List<?>) answers.await()).get(0)).word);
		provider.queryMoments(65, context, false, answers);
		assertEquals("w1", ((CardItem) ((List<?>) answers.await()).get(0)).word);
	}

	@Test
	public void gradeWordIsCollectedFoundAndCancelled() {
		provider.queryFavorite(26, context, 12, 1, answers);
		assertNull(answers.await());
		// The same book and grade are added twice, at 5000 and then at 6000, and both adds answer
		// true.
		provider.addFavorite(28, context, new FavoriteInfo.BookInfo(12, 1, 5000L), answers);
		assertTrue((Boolean) answers.await());
		provider.addFavorite(28, context, new FavoriteInfo.BookInfo(12, 1, 6000L), answers);
		assertTrue((Boolean) answers.await());

		provider.queryFavorite(26, context, 12, 1, answers);
		FavoriteInfo.BookInfo book = (FavoriteInfo.BookInfo) answers.await();
		// The first add's time is kept, and there is a single folder.
		assertEquals(5000L, book.time);
		assertTrue(FavoriteDao.isFavorite(context, 12));
		assertEquals(1, FavoriteProvider.queryFolders(context).size());

		provider.cancelFavorite(27, context, 12, answers);
		assertTrue((Boolean) answers.await());
		assertFalse(FavoriteDao.isFavorite(context, 12));
		// Cancelling a book that is no longer collected answers false.
		provider.cancelFavorite(27, context, 12, answers);
		assertFalse((Boolean) answers.await());
	}

	@Test
	public void favoritesAreListedAndDeletedByRow() {
		provider.addFavorite(28, context, new FavoriteInfo.BookInfo(3, 1, 1L), answers);
		answers.await();
		provider.addFavorite(28, context, new FavoriteInfo.BookInfo(4, 1, 2L), answers);
		answers.await();
		DataManager manager = DataManager.getInstance(context);
		manager.queryFavorites(45, context, answers);
		List<?> all = (List<?>) answers.await();
		// Book 4, added with the later time, is listed first.
		assertEquals(4, ((FavoriteInfo) all.get(0)).bookId);
		// The delete takes the favorite's row id, not its book id.
		manager.deleteFavorite(5, context, ((FavoriteInfo) all.get(0)).id, answers);
		assertTrue((Boolean) answers.await());
		assertFalse(FavoriteDao.isFavorite(context, 4));
		assertTrue(FavoriteProvider.queryItemsOfFolder(context, "生词本").isEmpty());
	}
}
