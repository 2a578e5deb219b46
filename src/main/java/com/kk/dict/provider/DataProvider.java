package com.kk.dict.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kk.dict.activity.MaterialCatalogActivity;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.data.material.StudyPlanList.StudyPlanEntry;
import com.kk.dict.data.material.StudyPlanList.ThemeItem;
import com.kk.dict.provider.callback.DataCallback;
import com.kk.dict.provider.moment.CardItem;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.utils.Entity;
import com.kk.dict.vocabulary.TopicCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads and writes the user's records off the main thread. Each request carries a request code;
 * the answer comes back on the main thread to the callback with that code.
 */
public class DataProvider {
	private static DataProvider instance;

	private final Context context;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized DataProvider getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new DataProvider(app);
		}
		return instance;
	}

	private DataProvider(Context context) {
		this.context = context;
	}

	void run(final int requestCode, final DataCallback callback, final Callable<Object> task) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Object result;
				try {
					result = task.call();
				} catch (Exception e) {
					Log.w("DataProvider", "Data task failed", e);
					result = null;
				}
				answer(requestCode, callback, result);
			}
		});
	}

	private void answer(final int requestCode, final DataCallback callback, final Object answer) {
		if (callback != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onDataResult(requestCode, answer);
				}
			});
		}
	}

	// Moments

	private interface CardFactory<T extends CardItem> {
		T create();
	}

	private <T extends CardItem> ArrayList<T> queryMomentRows(String selection, String[] args, boolean newestFirst,
			CardFactory<T> factory) {
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = DictProviderHelper.db(context).query(DictProviderHelper.TABLE_MOMENT,
				new String[] { "_id", "word", "pinyin", "desc", "description", "comment", "source", "type",
						"create_time", "update_time" },
				selection, args, null, null, newestFirst ? "create_time DESC, _id DESC" : "create_time ASC, _id ASC");
		try {
			while (cursor.moveToNext()) {
				T item = factory.create();
				item.id = cursor.getInt(0);
				item.word = cursor.getString(1);
				item.title = item.word;
				item.pinyin = cursor.getString(2);
				item.desc = cursor.getString(3);
				item.wordDetail = item.desc;
				item.description = cursor.getString(4);
				item.comment = cursor.getString(5);
				item.from = cursor.getString(6);
				item.type = cursor.getInt(7);
				item.createTime = cursor.getLong(8);
				item.time = item.createTime;
				item.showTime = item.createTime;
				item.updateTime = cursor.getLong(9);
				list.add(item);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private static final CardFactory<MomentEntries.CardItem> ENTRY = new CardFactory<MomentEntries.CardItem>() {
		@Override
		public MomentEntries.CardItem create() {
			return new MomentEntries.CardItem();
		}
	};

	private static final CardFactory<CardItem> CARD = new CardFactory<CardItem>() {
		@Override
		public CardItem create() {
			return new MomentEntries.CardItem();
		}
	};

	private static final CardFactory<MomentRecords.ProviderMomentItem> RECORD =
			new CardFactory<MomentRecords.ProviderMomentItem>() {
		@Override
		public MomentRecords.ProviderMomentItem create() {
			return new MomentRecords.ProviderMomentItem();
		}
	};

	/** All moments as ArrayList of MomentEntries.CardItem. */
	public void queryMoments(int requestCode, Context context, final boolean newestFirst, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return queryMomentRows(null, null, newestFirst, ENTRY);
			}
		});
	}

	/** All moments as ArrayList of moment.CardItem. */
	public void loadData(int requestCode, Context context, final boolean newestFirst, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return queryMomentRows(null, null, newestFirst, CARD);
			}
		});
	}

	public void loadMoments(int requestCode, Context context, boolean newestFirst, DataCallback callback) {
		loadData(requestCode, context, newestFirst, callback);
	}

	/** All moments as ArrayList of MomentRecords.ProviderMomentItem. */
	public void requestData(int requestCode, Context context, final boolean newestFirst, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return queryMomentRows(null, null, newestFirst, RECORD);
			}
		});
	}

	/** The moment with the id as MomentEntries.CardItem, or null. */
	public void load(int requestCode, Context context, final int id, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				ArrayList<MomentEntries.CardItem> list = queryMomentRows("_id = ?",
						new String[] { String.valueOf(id) }, true, ENTRY);
				return list.isEmpty() ? null : list.get(0);
			}
		});
	}

	/**
	 * Stores the moment: a new row, or the row of its id when it has one. Answers the id, or -1.
	 */
	public void save(int requestCode, Context context, final CardItem moment, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				try {
					return saveMoment(moment);
				} catch (RuntimeException e) {
					Log.w("DataProvider", "Saving moment failed", e);
					return -1;
				}
			}
		});
	}

	public void insert(int requestCode, Context context, CardItem moment, DataCallback callback) {
		save(requestCode, context, moment, callback);
	}

	public void insertMoment(int requestCode, Context context, CardItem moment, DataCallback callback) {
		save(requestCode, context, moment, callback);
	}

	int saveMoment(CardItem moment) {
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("word", moment.word != null ? moment.word : moment.title);
		values.put("pinyin", moment.pinyin);
		values.put("desc", moment.desc != null ? moment.desc : moment.wordDetail);
		values.put("description", moment.description);
		values.put("comment", moment.comment);
		values.put("source", moment.from);
		values.put("type", moment.type);
		long created = moment.createTime != 0 ? moment.createTime : moment.time;
		values.put("create_time", created != 0 ? created : now);
		values.put("update_time", now);
		SQLiteDatabase db = DictProviderHelper.db(context);
		if (moment.id > 0 && db.update(DictProviderHelper.TABLE_MOMENT, values, "_id = ?",
				new String[] { String.valueOf(moment.id) }) > 0) {
			return moment.id;
		}
		long id = db.insert(DictProviderHelper.TABLE_MOMENT, null, values);
		return id > 0 ? (int) id : -1;
	}

	/** Deletes the moment with the id; answers whether it existed. */
	public void deleteMoment(int requestCode, Context context, final int id, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return DictProviderHelper.db(DataProvider.this.context).delete(DictProviderHelper.TABLE_MOMENT,
						"_id = ?", new String[] { String.valueOf(id) }) > 0;
			}
		});
	}

	public void remove(int requestCode, Context context, int id, DataCallback callback) {
		deleteMoment(requestCode, context, id, callback);
	}

	public void deleteData(int requestCode, Context context, int id, DataCallback callback) {
		deleteMoment(requestCode, context, id, callback);
	}

	// Study plans

	/**
	 * Adds the plan; answers its id, or -1. A plan made from a study-material catalog is answered
	 * as its id + 100, which its screens read as progress 100 with the id.
	 */
	public void addStudyPlan(int requestCode, Context context, final StudyPlanTable.StudyPlanInfo info,
			DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				if (info.count == 0) {
					info.count = StudyPlanTable.countWords(info);
				}
				int id = StudyPlanTable.add(DataProvider.this.context, info);
				return info.fromCatalog && id > 0 ? id + 100 : id;
			}
		});
	}

	/** Deletes the plan with the id and its check-ins; answers whether it existed. */
	public void deleteStudyPlan(int requestCode, Context context, final int id, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return StudyPlanTable.delete(DataProvider.this.context, id);
			}
		});
	}

	public void deletePlan(int requestCode, Context context, int id, DataCallback callback) {
		deleteStudyPlan(requestCode, context, id, callback);
	}

	/** All plans as a List of StudyPlanInfo, oldest first. */
	public void loadAllPlans(int requestCode, Context context, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return StudyPlanTable.getStudyPlans(DataProvider.this.context);
			}
		});
	}

	/** The plans with the given ids, in the order of the ids; ids of no plan are skipped. */
	public void loadPlansByIds(int requestCode, Context context, final List<Integer> ids, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				List<StudyPlanTable.StudyPlanInfo> result = new ArrayList<StudyPlanTable.StudyPlanInfo>();
				for (Integer id : ids) {
					List<StudyPlanTable.StudyPlanInfo> found = StudyPlanTable.query(DataProvider.this.context,
							"_id = ?", new String[] { String.valueOf(id) });
					result.addAll(found);
				}
				return result;
			}
		});
	}

	/** The plan made from the word list entry, or null. */
	public void queryStudyPlan(int requestCode, Context context, final int infoId, final String dictKey,
			final String tableName, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return StudyPlanTable.find(DataProvider.this.context, infoId, dictKey, tableName);
			}
		});
	}

	// Study-material catalogs

	/** The catalog's items, each with the plan made from it (or none); answers the same list. */
	public void assembleCatalogItems(int requestCode, Context context,
			final List<MaterialCatalogActivity.MaterialItem> items, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				for (MaterialCatalogActivity.MaterialItem item : items) {
					item.studyPlan = StudyPlanTable.find(DataProvider.this.context, item.catalogItem.id,
							item.material.data, item.material.table);
				}
				return items;
			}
		});
	}

	/** The plan made from entry infoId of the table, whatever its source, or null. */
	public void queryRecord(int requestCode, Context context, final int infoId, final String table,
			DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				List<StudyPlanTable.StudyPlanInfo> list = StudyPlanTable.query(DataProvider.this.context,
						"info_id = ? AND table_name IS ?", new String[] { String.valueOf(infoId), table });
				return list.isEmpty() ? null : list.get(0);
			}
		});
	}

	/** The rows of the plan's word list as a List of Entity.EntryItem (empty for no plan). */
	public void queryStudyWordList(int requestCode, Context context, final int planId, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				for (StudyPlanTable.StudyPlanInfo plan : StudyPlanTable.query(DataProvider.this.context, "_id = ?",
						new String[] { String.valueOf(planId) })) {
					return StudyPlanTable.readWordList(plan.dictKey, plan.tableName, plan.planId);
				}
				return new ArrayList<Entity.EntryItem>();
			}
		});
	}

	/**
	 * The cards to study now, a List of StudyPlanInfo: as many as the study count setting (10 when
	 * not set), due ones first.
	 */
	public void loadStudyPlanCards(int requestCode, Context context, DataCallback callback) {
		final int count = SettingsProvider.getStudyCount(context);
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return StudyPlanTable.loadCards(DataProvider.this.context, count > 0 ? count : 10);
			}
		});
	}

	/** Stores the answer (finishId) to the card with the id. */
	public void updateFinishStatus(Context context, final int id, final int finishId) {
		run(0, null, new Callable<Object>() {
			@Override
			public Object call() {
				StudyPlanTable.finishCard(DataProvider.this.context, id, finishId);
				return null;
			}
		});
	}

	/**
	 * Cards of the status answered at least hours ago come due for review; answers how many did.
	 */
	public void updateRepeatPlans(int requestCode, Context context, final int status, final int hours,
			DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return StudyPlanTable.repeatCards(DataProvider.this.context, status, hours);
			}
		});
	}

	public void load(int requestCode, Context context, int status, int hours, DataCallback callback) {
		updateRepeatPlans(requestCode, context, status, hours, callback);
	}

	/** The word counts of all plans as StudyPlanTable.StudyPlanCounts. */
	public void loadPlanStudyCount(int requestCode, Context context, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return StudyPlanTable.counts(DataProvider.this.context);
			}
		});
	}

	/**
	 * The theme's plans as a List of ThemeItem, each with its catalog, its word list (topicInfo)
	 * and the user's plan of it; entries whose catalog is missing are left out.
	 */
	public void loadStudyPlanItemStatus(int requestCode, Context context, final List<StudyPlanEntry> entries,
			DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				List<ThemeItem> items = new ArrayList<ThemeItem>();
				for (StudyPlanEntry entry : entries) {
					MaterialData.CatalogInfo catalog = DataRequestManager.readCatalog(entry.catalogId);
					if (catalog == null) {
						continue;
					}
					ThemeItem item = new ThemeItem(entry);
					item.catalog = catalog;
					item.topicInfo = new TopicCatalog.TopicCatalogItem();
					item.topicInfo.id = entry.infoId;
					item.topicInfo.name = entry.name;
					item.topicInfo.desc = catalog.detail;
					item.topicInfo.type = 1;
					item.studyPlan = StudyPlanTable.find(DataProvider.this.context, entry.infoId, catalog.data,
							catalog.table);
					items.add(item);
				}
				return items;
			}
		});
	}

	/**
	 * Adds a plan of each item that has none. Answers Integer[] { index, 2 } after each item's plan
	 * is added (the item then holds it, progress 100), and { last index, 1 } at the end.
	 */
	public void addAllStudyPlans(final int requestCode, Context context, final List<ThemeItem> items,
			final DataCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < items.size(); i++) {
					final ThemeItem item = items.get(i);
					if (item.studyPlan != null || item.catalog == null || item.topicInfo == null) {
						continue;
					}
					final StudyPlanTable.StudyPlanInfo info = new StudyPlanTable.StudyPlanInfo(item.catalog,
							item.topicInfo);
					info.count = StudyPlanTable.countWords(info);
					if (StudyPlanTable.add(DataProvider.this.context, info) > 0) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								item.studyPlan = info;
								item.progress = 100;
							}
						});
						answer(requestCode, callback, new Integer[] { i, 2 });
					}
				}
				answer(requestCode, callback, new Integer[] { Math.max(items.size() - 1, 0), 1 });
			}
		});
	}

	// Favorites

	/** The collected book with the id and type as FavoriteInfo.BookInfo, or null. */
	public void queryFavorite(int requestCode, Context context, final int bookId, final int type,
			DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				for (FavoriteInfo info : FavoriteProvider.query(DataProvider.this.context,
						"word_name IS NULL AND book_id = ? AND book_type = ?",
						new String[] { String.valueOf(bookId), String.valueOf(type) }, null)) {
					return new FavoriteInfo.BookInfo(info.mBookId, info.mBookType, info.mBookCreateTime);
				}
				return null;
			}
		});
	}

	/** Collects the book unless it is collected already; answers whether it is collected now. */
	public void addFavorite(int requestCode, Context context, final FavoriteInfo.BookInfo book,
			DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				SQLiteDatabase db = DictProviderHelper.db(DataProvider.this.context);
				String[] args = { String.valueOf(book.id), String.valueOf(book.type) };
				if (DatabaseUtils.queryNumEntries(db, DictProviderHelper.TABLE_FAVORITE,
						"word_name IS NULL AND book_id = ? AND book_type = ?", args) > 0) {
					return true;
				}
				ContentValues values = new ContentValues();
				values.put("book_db_name", "datum");
				values.put("book_id", book.id);
				values.put("book_type", book.type);
				values.put("time", book.time);
				return db.insert(DictProviderHelper.TABLE_FAVORITE, null, values) != -1;
			}
		});
	}

	/** Removes the word book from the favorites; answers whether it was there. */
	public void cancelFavorite(int requestCode, Context context, final int bookId, DataCallback callback) {
		run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return DictProviderHelper.db(DataProvider.this.context).delete(DictProviderHelper.TABLE_FAVORITE,
						"book_id = ? AND word_name IS NULL", new String[] { String.valueOf(bookId) }) > 0;
			}
		});
	}
}
