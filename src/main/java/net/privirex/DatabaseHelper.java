/*
 * Creates the SQLite file exam.db at schema version 1 with every table the local cache uses. These
 * hold a key/value dictionary, notes, update logs, FAQs, serial numbers, papers with their
 * sections and question links, questions, correction entries and courses. SQLiteOpenHelper calls
 * onCreate only when the file does not exist yet. onUpgrade is empty, so a database that already
 * exists keeps its tables when DB_VERSION changes.
 */
package net.privirex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库建表（ExamDatabase 使用的表结构）
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "exam.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, not onCreate, on databases created at a
	 * lower version.
	 */
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE t_dicts (dkey TEXT PRIMARY KEY, dvalue TEXT)");
		db.execSQL("CREATE TABLE t_notes (noteId INTEGER PRIMARY KEY AUTOINCREMENT, courseId INTEGER, chapterId INTEGER,"
				+ " noteText TEXT, sourceId INTEGER, sourceType INTEGER, sourceSummary TEXT)");
		db.execSQL("CREATE TABLE t_updatelogs (kind TEXT PRIMARY KEY, parent TEXT, modified TEXT, lastModified TEXT, data TEXT)");
		db.execSQL("CREATE TABLE t_faqs (id INTEGER PRIMARY KEY, question TEXT, questionColor TEXT, answer TEXT,"
				+ " top INTEGER, sortNo INTEGER, pubDate TEXT)");
		db.execSQL("CREATE TABLE t_serialnumbers (id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, purchaseId TEXT, checknum TEXT)");
		db.execSQL("CREATE TABLE t_testpapers (paperId INTEGER PRIMARY KEY, courseId INTEGER, name TEXT, year INTEGER,"
				+ " modified TEXT, lastModified TEXT)");
		db.execSQL("CREATE TABLE t_testpaper_sections (sectionId INTEGER, paperId INTEGER, title TEXT, sectionNo TEXT)");
		// Sections are looked up by paper and question links by section. Neither table has a key,
		// so repeated sectionId or id values are stored as given.
		db.execSQL("CREATE INDEX i_sections_paper ON t_testpaper_sections (paperId)");
		db.execSQL("CREATE TABLE t_testpaper_questions (id INTEGER, sectionId INTEGER, questionId INTEGER, questionNo INTEGER, score REAL)");
		db.execSQL("CREATE INDEX i_questions_section ON t_testpaper_questions (sectionId)");
		db.execSQL("CREATE TABLE t_questions (questionId INTEGER PRIMARY KEY, courseId INTEGER, type INTEGER, category INTEGER,"
				+ " content TEXT, options TEXT, answers TEXT, explain TEXT)");
		db.execSQL("CREATE TABLE t_correctinfos (id INTEGER PRIMARY KEY AUTOINCREMENT, questionId INTEGER, itemNo TEXT, answer TEXT, explain TEXT)");
		db.execSQL("CREATE TABLE t_courses (courseId INTEGER PRIMARY KEY, name TEXT, hasCht INTEGER, hasInfo INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
