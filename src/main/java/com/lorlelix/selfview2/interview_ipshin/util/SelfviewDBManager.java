/*
 * Manages a SQLite database that ships as an app asset and serves it to the interview screens as
 * lists of Dao objects. openDatabase makes sure a local copy of the asset exists in the app's
 * databases folder and recopies it when its stored version is below DATABASE_VERSION. It then
 * keeps one read-write handle in selfviewDatabase, guarded by the dbLocked flag. Each data method
 * opens that handle on demand, runs one query or write, maps rows to Dao objects, and calls
 * close() once it has read rows or tried a write, so the next call starts again from openDatabase.
 * Read methods return question categories with counts, question lists for a category pair, and the
 * user's stored questions, discussion topics and recent searches; write methods insert, update,
 * delete and clear those user tables.
 */
package com.lorlelix.selfview2.interview_ipshin.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoRecentSearches;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, but the schema and data do not come from the helper's create or
 * upgrade hooks: the whole database is copied from the bundled asset and opened directly with
 * SQLiteDatabase.openDatabase. The data methods are synchronized on this instance, so one instance
 * runs its callers one at a time; openDatabase, checkDatabase, moveDB and copyDataBase are not
 * synchronized.
 */
public class SelfviewDBManager extends SQLiteOpenHelper {

	/**
	 * Passed to the helper as its version, and compared in openDatabase with the version stored in
	 * the opened file. A file that reports 16 is below 17 and is replaced from the asset, while a
	 * file that reports 17 or more is kept as it is.
	 */
	private static int DATABASE_VERSION = 17;
	/**
	 * The same name is used for the bundled asset that copyDataBase reads and for the local copy
	 * under the databases folder, so the two must stay identical.
	 */
	private static final String DATABASE_NAME = "selfview.db";
	/**
	 * The single open handle shared by every data method. Null means closed, and each method calls
	 * openDatabase only when it finds null.
	 */
	private SQLiteDatabase selfviewDatabase = null;
	/**
	 * Supplies the package name used in the database path and the AssetManager that holds the
	 * bundled copy.
	 */
	private Context context;
	/**
	 * Set by openDatabase and cleared by close() while a handle is held, or by a failed openDatabase.
	 * openDatabase polls it once a second until it is false.
	 */
	private boolean dbLocked = false;
	
	/**
	 * Only records the name, version and context; no file is read or written until openDatabase
	 * runs.
	 */
	public SelfviewDBManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		
	}
	
	/**
	 * Runs only when the helper itself creates a new empty file, which happens through
	 * getReadableDatabase in openDatabase. It creates no tables, because copyDataBase replaces
	 * that file with the asset right afterwards.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log2.i("Current db version is " + db.getVersion());
	}
	
    /**
     * Returns true with selfviewDatabase open read-write, or false with dbLocked cleared if any
     * step throws. It first copies the asset when checkDatabase cannot open a local file, then
     * opens the file. If the file's stored version is below DATABASE_VERSION, it closes it,
     * recopies the asset and opens the new copy. A recopy replaces the whole file, so rows written
     * by the insert methods are lost when the version check triggers it. On success dbLocked stays
     * set until close() runs.
     */
    public boolean openDatabase() {
    	// Waits in one-second steps while another holder has the flag set. The loop has no
    	// timeout, and an interrupt is swallowed, so the wait simply goes on.
    	while(dbLocked) {
    		try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
    	}

        // Set before any file work, so a second caller waits in the loop above until this holder
        // ends with close() or a failure.
        dbLocked = true;
    	try {
            // Any failure to open counts as absent, so a damaged or unreadable local file is also
            // replaced from the asset.
            boolean dbExist = checkDatabase();
            if(!dbExist) {
            	// Lets the helper create an empty database file, which calls onCreate, before
            	// copyDataBase deletes that file and writes the asset in its place.
            	this.getReadableDatabase();
            	Log2.i("copyDataBase");
            	copyDataBase();
            }
            // The same path string is also built in checkDatabase, moveDB and copyDataBase, so a
            // change to the location must be made in all four places.
            selfviewDatabase = SQLiteDatabase.openDatabase("/data/data/" + context.getPackageName() + "/databases/" + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            Log2.i("openDatabase version:"+selfviewDatabase.getVersion());
            // Example: the local copy reports version 16 while DATABASE_VERSION is 17, so the
            // handle is closed and nulled, the file is replaced, and the fresh copy is opened. The
            // version of that new copy is not checked again.
            if(selfviewDatabase.getVersion() < DATABASE_VERSION) {
            	// The handle is closed before copyDataBase deletes and rewrites the file it points
            	// to.
            	selfviewDatabase.close();
            	selfviewDatabase = null;
            	copyDataBase();
            	Log2.i("copyDataBase");
            	selfviewDatabase = SQLiteDatabase.openDatabase("/data/data/" + context.getPackageName() + "/databases/" + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            }
            // SQLiteDatabase.openDatabase reports failure by throwing, so failures reach the catch
            // below rather than arriving here as null.
            return (selfviewDatabase != null);
    	} catch(Exception e) {
    		// Clears the flag so a later call can try again; the calling data method then returns
    		// null or returns without writing.
    		dbLocked = false;
    		return false;
    	}
    	
    }

    /**
     * Tests for a usable local copy by opening it read-write and closing it at once. It returns
     * false whenever the open throws, which includes the case where no file exists.
     */
    public boolean checkDatabase() {
            SQLiteDatabase checkDB = null;

            try {
            	final String myPath = "/data/data/" + context.getPackageName() + "/databases/" + DATABASE_NAME;
                checkDB = SQLiteDatabase.openDatabase( myPath, null, SQLiteDatabase.OPEN_READWRITE);

            } catch(Exception e) {
                Log2.e("Database doesnot exists"+e.getMessage());
            }

            if(checkDB != null)
            checkDB.close();

           return checkDB != null ? true:false;

    }
    /**
     * Copies the local database file byte for byte into a selfview_db folder on external storage,
     * creating the folder first if needed. It reads the version from selfviewDatabase for the log,
     * so a handle must already be open, and both the source and target files must open.
     */
    public void moveDB() {
    	Log2.i("version:" +selfviewDatabase.getVersion());
    	final String myPath = "/data/data/" + context.getPackageName() + "/databases/" + DATABASE_NAME;
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String dbFolder= Environment.getExternalStorageDirectory().getAbsolutePath() +"/selfview_db/";
        File folder = new File(dbFolder);
		if (!folder.exists()) {
			folder.mkdirs();
			Log2.i("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd!!!!");
		}
        
	    FileInputStream myinput = null;
		try {
			myinput = new FileInputStream(new File(myPath));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	 
	    FileOutputStream myoutput = null;
		try {
			myoutput = new FileOutputStream(new File(dbFolder+"/selfview.db"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	    FileChannel inputChannel = myinput.getChannel();
      	FileChannel outputChannel = myoutput.getChannel();
      	
      	try {
			// Copies the whole source, from offset 0 through its size, in one transferTo call,
			// then closes the channels before their streams.
			inputChannel.transferTo(0, inputChannel.size(), outputChannel);
			 outputChannel.close();
			 inputChannel.close();
			 myoutput.close();
			 myinput.close();
	        
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block repeats the closes through Utils.closeQuietly, so they still run
			// when transferTo throws.
			Utils.closeQuietly(outputChannel);
			Utils.closeQuietly(inputChannel);
			Utils.closeQuietly(myoutput);
			Utils.closeQuietly(myinput);
		}
	    
	    Log2.i("======== db \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd=========");
	}
    
    /**
     * Replaces the local database file with the asset of the same name. It makes sure the
     * databases folder exists, deletes any existing file, reads the whole asset into memory and
     * writes it out. Read and write errors are only logged, so a caller such as openDatabase
     * cannot tell whether a complete file was written.
     */
    public void copyDataBase() {
        // Holds the folder path only; the file name is appended when the File below is built.
        String outFileName = "/data/data/" + context.getPackageName() + "/databases/";
        
        File folder = new File(outFileName);
		if (!folder.exists()) {
			folder.mkdirs();
			Log2.i("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd!!!!");
		}
        
        AssetManager assetManager = context.getAssets();
        InputStream myInput = null;
        FileOutputStream myOutput = null;
        
        File file = new File(outFileName+ DATABASE_NAME);
        // Deleting first means that whatever the local file held, including the user's rows, is
        // dropped before the asset is read.
        file.delete();
        
        try {
            //assets 폴더 밑에 접근
            myInput = assetManager.open(DATABASE_NAME, AssetManager.ACCESS_BUFFER);
            // ACCESS_BUFFER asks for the asset to be loaded into memory. The buffer is then sized
            // from available(), which the code takes as the whole asset length, since a single
            // read and a single write move all the data.
            int BUFFER_SIZE = myInput.available();
            
            //.db파일이 로컬에 없는 경우
            if(file.length() <= 0) {
            
	            //BUFFER_SIZE 만큼의 데이터를 가진배열을 만들고
	            byte[] buffer = new byte[BUFFER_SIZE];
	            //myInput을 읽어서 buffer에 쓴다.
	            myInput.read(buffer);
	            //myInput을 닫는다.
	            myInput.close();
	            // Creates the empty file that the output stream below fills with the buffer in one
	            // write.
	            file.createNewFile();
	            myOutput = new FileOutputStream(file);
	            myOutput.write(buffer);
	            myOutput.close();
            } else {
            	Log2.i("DB\ufffd\ufffd\ufffd\ufffd!!!");
            }
                
        } catch (IOException e) {
            Log2.i("DB\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd ["+e+"]");
        } finally {
            // Runs on both streams on every path, including after an IOException thrown before
            // either was closed above.
            Utils.closeQuietly(myInput);
            Utils.closeQuietly(myOutput);
        }
    }


	/**
	 * Clears dbLocked and closes selfviewDatabase only when a handle is held, then closes the
	 * helper's own database, which getReadableDatabase may have opened. Every data method calls
	 * this from a finally block, so a call that reaches that block ends with the database closed,
	 * and the next call reopens it through openDatabase.
	 */
	@Override
	public synchronized void close() {
        if(selfviewDatabase != null) {
        	this.dbLocked = false;
            selfviewDatabase.close();
            selfviewDatabase = null;
        }

        super.close();
    }
	
	/**
	 * Korean-language categories under category_1 '1' of tb_question: one entry for each
	 * second-level category name, with the number of questions it holds. Returns null if the
	 * database cannot be opened, and an empty list when no rows match.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getPersonalityInterview(){
		// Reuses a handle that is already open. Otherwise openDatabase may wait, copy and open,
		// and a false result makes this method return null.
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		// GROUP BY cate2 groups by name, not by code. If codes 12 and 40 carry the same name, they
		// become one entry whose count adds both, and SQLite takes category2code from one row of
		// that group. The join to c plays no part in the filter; d supplies the name.
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_question q " +
		"left outer join tb_category c on (q.category_1 = c.seq) " +
		"left outer join tb_category d on (q.category_2 = d.seq) "+
		"where q.type='KR' and q.category_1='1' and q.category_2 is not null and d.name is not null group by cate2";
		Log2.i("query:"+query);
        // No arguments are bound, because every category value in this SQL is a fixed literal.
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	// Each getColumnIndex looks up an alias defined in the query above, so
                	// renaming an alias in the SQL breaks the matching lookup here.
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        // Covers the case with no rows, where the loop above never ran and its cursor.close() was
        // skipped.
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Same mapping as getPersonalityInterview, over tb_hs_question and tb_hs_category. The filter
	 * joins two sets: every named category under category_1 '373', plus the single category_2 '5'
	 * under category_1 '1'. getKorQuestionList repeats this filter for code '373', so its question
	 * list lines up with these counts. Results sort by name, then by category seq.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getHsPersonalityInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_hs_question q "+
		"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
	    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
	    "where q.type='KR' and  ((q.category_1='373' and q.category_2 is not null and d.name is not null) OR ( q.category_1='1' and q.category_2='5')) "+
	    "group by cate2 order by d.name asc, d.seq asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}


	/**
	 * Categories under category_1 '187' of tb_question, ordered by q.seq. Because q.seq is a bare
	 * column in a grouped query, the order follows whichever question row SQLite keeps for each
	 * group.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getCompetencyInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_question q " +
		"left outer join tb_category c on (q.category_1 = c.seq) " +
		"left outer join tb_category d on (q.category_2 = d.seq) "+
		"where q.type='KR' and q.category_1='187' and q.category_2 is not null and d.name is not null group by cate2 order by q.seq asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}


	/**
	 * Same shape over tb_hs_question for category_1 '187'. The WHERE clause uses the result alias
	 * cate2, which SQLite resolves to d.name, so the test acts like d.name is not null in the
	 * other methods.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getHsCompetencyInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_hs_question q "+
		"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
	    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
	    "where q.type='KR' and  q.category_1 = '187' and q.category_2 is not null and cate2 is not null "+
	    "group by cate2 order by q.seq asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}


	/**
	 * Categories under category_1 '651' of tb_question, sorted by name and then by the q.seq that
	 * SQLite keeps for each group.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getMajorInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_question q " +
		"left outer join tb_category c on (q.category_1 = c.seq) " +
		"left outer join tb_category d on (q.category_2 = d.seq) "+
		"where q.type='KR' and q.category_1='651' and q.category_2 is not null and d.name is not null group by cate2 order by d.name asc, q.seq asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	

	/**
	 * Merges the categories of six category_1 values of tb_hs_question: 728, 762, 789, 952, 963
	 * and 1005. Groups from different parents that share a name collapse into one entry with a
	 * combined count. getKorQuestionList repeats these six values when it is called with code
	 * '728'.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getChsMajorInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_hs_question q "+
		"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
	    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
	    "where (q.type='KR' and  q.category_1 = '728' and q.category_2 is not null and cate2 is not null) "+
	    "or (q.type='KR' and  q.category_1 = '762' and q.category_2 is not null and cate2 is not null) "+
	    "or (q.type='KR' and  q.category_1 = '789' and q.category_2 is not null and cate2 is not null) "+
	    "or (q.type='KR' and  q.category_1 = '952' and q.category_2 is not null and cate2 is not null) "+
	    "or (q.type='KR' and  q.category_1 = '963' and q.category_2 is not null and cate2 is not null) "+
	    "or (q.type='KR' and  q.category_1 = '1005' and q.category_2 is not null and cate2 is not null) "+
	    "group by cate2 order by d.name asc, d.seq asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * English categories: type 'EN' and category_1 '2' in tb_question, ordered by category2code.
	 * Only groups whose name exactly matches one of the seventeen titles listed below are
	 * returned. The match is case-sensitive, so a name stored with different case or spacing is
	 * dropped.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getEnglishInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_question q " +
		"left outer join tb_category c on (q.category_1 = c.seq) " +
		"left outer join tb_category d on (q.category_2 = d.seq) "+
		"where q.type='EN' and q.category_1='2' and q.category_2 is not null and d.name is not null group by cate2 order by category2code asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
	                // A row whose name is not on this list is still read and logged, but it is not
	                // added.
	                if(category2name.equals("Self Introduction") ||
	                   category2name.equals("Goal & Motivation") ||
	                   category2name.equals("Knowledge on Corp & Industry") ||
	                   category2name.equals("Knowledge on Position & Fit") ||
	                   category2name.equals("Strength & Weakness") ||
	                   category2name.equals("Relevant Experience") ||
	                   category2name.equals("Team Work Experience") ||
	                   category2name.equals("Leadership Experience") ||
	                   category2name.equals("Problem Solving Skills") ||
	                   category2name.equals("Decision Making Skills") ||
	                   category2name.equals("Communication Skills") ||
	                   category2name.equals("Creativity") ||
	                   category2name.equals("Achievement & Failure Experience") ||
	                   category2name.equals("Personal Interests") ||
	                   category2name.equals("Closing Question") ||
	                   category2name.equals("Culture and Korea") ||
	                   category2name.equals("Hot & Interesting Topics"))
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Runs the same query text as getChsEnglishInterview over tb_question, type 'EN' and
	 * category_1 '2', ordered by category_2. It keeps every group, unlike getEnglishInterview,
	 * which filters by name.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getHsEnglishInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_question q " +
		"left outer join tb_category c on (q.category_1 = c.seq) " +
		"left outer join tb_category d on (q.category_2 = d.seq)" +
		"where q.type='EN' and q.category_1='2' and q.category_2 is not null and d.name is not null and cate2 is not null group by cate2 order by category_2";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Same query and mapping as getHsEnglishInterview, so the two return the same list from the
	 * same file.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getChsEnglishInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_question q " +
		"left outer join tb_category c on (q.category_1 = c.seq) " +
		"left outer join tb_category d on (q.category_2 = d.seq)" +
		"where q.type='EN' and q.category_1='2' and q.category_2 is not null and d.name is not null and cate2 is not null group by cate2 order by category_2";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Categories under category_1 '3' of tb_hs_question, type 'KR', sorted by name and then by
	 * category seq. getKorQuestionList handles code '3' with its branch for the hs tables.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getHsCollegeAdmissionsOralInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_hs_question q "+
		"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
	    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
	    "where q.type='KR' and  q.category_1 = '3' and q.category_2 is not null and cate2 is not null "+
	    "group by cate2 order by d.name asc, d.seq asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Same query and mapping as getHsCollegeAdmissionsOralInterview, so the two return the same
	 * list from the same file.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory2> getChsOralInterview(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory2> daoPicList = new ArrayList<DaoPracticeInterviewCategory2>();
		String query = "select count(d.name) as _count,q.category_2 as category2code,d.name as cate2 from tb_hs_question q "+
		"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
	    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
	    "where q.type='KR' and  q.category_1 = '3' and q.category_2 is not null and cate2 is not null "+
	    "group by cate2 order by d.name asc, d.seq asc";
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory2 picData2 = new DaoPracticeInterviewCategory2();
                	int count = cursor.getInt(cursor.getColumnIndex("_count"));
                	String code = cursor.getString(cursor.getColumnIndex("category2code"));
                	String category2name = cursor.getString(cursor.getColumnIndex("cate2"));
                	Log2.i("category2name:"+category2name);
                	picData2.setCount(count);
                	picData2.setCode(code);
                	picData2.setTypeName(category2name);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Korean question list for one category pair; category1code picks the tables and the filter.
	 * Codes '373' and '728' repeat the hs filters of getHsPersonalityInterview and
	 * getChsMajorInterview, and '3' and '187' read tb_hs_question directly, the same table
	 * getHsCompetencyInterview counts for '187'. Any other code reads tb_question. category1code
	 * must not be null, since equals is called on it.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory3> getKorQuestionList(String category1code,String category2code){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory3> daoPicList = new ArrayList<DaoPracticeInterviewCategory3>();
		String query ="";
		// category codes are bound as query arguments
		String[] args = null;
		// String.valueOf turns a null category2code into the text "null" rather than SQL NULL.
		String code2 = String.valueOf(category2code);
		
		// Example: with codes '373' and '5', rows come both from category_1 373 with category_2 5
		// and from category_1 1 with category_2 5, matching the merged count in
		// getHsPersonalityInterview.
		if(category1code.equals("373")) {
			query = "select q.seq as qseq,q.title as qtitle,q.wait_time as qtime,q.toronqtime as qwait_time from tb_hs_question q "+
			"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
		    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
		    "where q.type='KR' and  ((q.category_1=? and q.category_2 is not null and d.name is not null) OR ( q.category_1='1' and q.category_2='5')) "+
		    "and q.category_2=? order by d.name asc, d.seq asc";
			args = new String[]{category1code, code2};
		}else if(category1code.equals("728")) {
			query = "select q.seq as qseq,q.title as qtitle,q.wait_time as qtime,q.toronqtime as qwait_time from tb_hs_question q "+
			"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
		    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
		    "where (q.type='KR' and  q.category_1 = '728' and q.category_2=?) "+
		    "or (q.type='KR' and  q.category_1 = '762' and q.category_2=? ) "+
		    "or (q.type='KR' and  q.category_1 = '789' and q.category_2=?) "+
		    "or (q.type='KR' and  q.category_1 = '952' and q.category_2=?) "+
		    "or (q.type='KR' and  q.category_1 = '963' and q.category_2=?) "+
		    "or (q.type='KR' and  q.category_1 = '1005' and q.category_2=?) "+
		    "order by d.name asc, d.seq asc";
			args = new String[]{code2, code2, code2, code2, code2, code2};
		}else if(category1code.equals("3") || category1code.equals("187")) {
			query = "select q.seq as qseq,q.title as qtitle,q.wait_time as qtime,q.toronqtime as qwait_time from tb_hs_question q "+
			"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
		    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
		    "where q.type='KR' and  q.category_1 = ? and q.category_2=? "+
		    "order by d.name asc, d.seq asc";
			args = new String[]{category1code, code2};
		}else {
			query = "select q.seq as qseq,q.title as qtitle,q.wait_time as qtime,q.toronqtime as qwait_time from tb_question q "+
			"left outer join tb_category c on (q.category_1 = c.seq) "+
			"left outer join tb_category d on (q.category_2 = d.seq) "+
			"where q.type='KR' and q.category_1=? and q.category_2=? order by d.seq asc";
			args = new String[]{category1code, code2};
		}
		Log2.i("query:"+query);
        // Arguments are bound by position, so each args array must match the number and order of
        // the ? marks in its query.
        Cursor cursor = selfviewDatabase.rawQuery(query, args);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory3 picData2 = new DaoPracticeInterviewCategory3();
                	String seq = cursor.getString(cursor.getColumnIndex("qseq"));
                	String title = cursor.getString(cursor.getColumnIndex("qtitle"));
                	int qtime = cursor.getInt(cursor.getColumnIndex("qtime"));
                	int wait_time = cursor.getInt(cursor.getColumnIndex("qwait_time"));
                	Log2.i("title:"+title);
                
                	// Every fetched question starts unchecked; fetchAllSelectedQuestionData does
                	// not set this flag at all.
                	picData2.setCheck(false);
                	picData2.setCode(seq);
                	picData2.setTypeName(title);
                	picData2.setQtime(qtime);
                	picData2.setWait_time(wait_time);
                	
                	// Rows whose title is empty or only spaces are skipped. A null title would
                	// throw here and end the loop through the catch, which returns the rows added
                	// so far.
                	if(title.trim().length()>0)
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * English question list. Code '2' reads tb_question by both codes, ordered by category_2. Code
	 * '4' reads tb_hs_question by category_1 alone, so category2code is ignored and every EN
	 * question under 4 comes back. Unlike the Korean list, blank titles are kept.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory3> getEngQuestionList(String category1code,String category2code){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory3> daoPicList = new ArrayList<DaoPracticeInterviewCategory3>();
		String query ="";
		// category codes are bound as query arguments
		String[] args = null;
		if(category1code.equals("2")) {
			query = "select q.seq as qseq,q.title as qtitle,q.wait_time as qtime,q.toronqtime as qwait_time from tb_question q " +
			"left outer join tb_category c on (q.category_1 = c.seq) "+
			"left outer join tb_category d on (q.category_2 = d.seq) "+
			"where q.type='EN' and q.category_1=? and q.category_2=? order by category_2";
			args = new String[]{category1code, String.valueOf(category2code)};
		}else if(category1code.equals("4")) {
			query = "select q.seq as qseq,q.title as qtitle,q.wait_time as qtime,q.toronqtime as qwait_time from tb_hs_question q "+
			"LEFT JOIN tb_hs_category c ON (q.category_1 = c.seq) "+
		    "LEFT JOIN tb_hs_category d ON (q.category_2 = d.seq) "+
		    "where q.type='EN' and  q.category_1 = ?  order by d.name asc, d.seq asc";
			// This query has only one ? mark, so only category1code is bound.
			args = new String[]{category1code};
		}
		Log2.i("query:"+query);
        Cursor cursor = selfviewDatabase.rawQuery(query, args);
                    
        Log2.i("cursor count:"+cursor.getCount());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory3 picData2 = new DaoPracticeInterviewCategory3();
                	String seq = cursor.getString(cursor.getColumnIndex("qseq"));
                	String title = cursor.getString(cursor.getColumnIndex("qtitle"));
                	int qtime = cursor.getInt(cursor.getColumnIndex("qtime"));
                	int wait_time = cursor.getInt(cursor.getColumnIndex("qwait_time"));
                	Log2.i("title:"+title);
                
                	picData2.setCheck(false);
                	picData2.setCode(seq);
                	picData2.setTypeName(title);
                	picData2.setQtime(qtime);
                	picData2.setWait_time(wait_time);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Reads every row of selected_question in whatever order SQLite returns them, since the query
	 * has no ORDER BY. isAdmin maps to true only for 1; 0 or any other value gives false.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory3> fetchAllSelectedQuestionData(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory3> daoPicList = new ArrayList<DaoPracticeInterviewCategory3>();
		String query = "select * from selected_question";
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory3 picData2 = new DaoPracticeInterviewCategory3();
                	String seq = cursor.getString(cursor.getColumnIndex("seq"));
                	String title = cursor.getString(cursor.getColumnIndex("title"));
                	int qtime = cursor.getInt(cursor.getColumnIndex("qtime"));
                	int wait_time = cursor.getInt(cursor.getColumnIndex("wait_time"));
                	int isAdmin = cursor.getInt(cursor.getColumnIndex("isAdmin"));
                	String language = cursor.getString(cursor.getColumnIndex("language"));
                	picData2.setCode(seq);
                	picData2.setTypeName(title);
                	picData2.setQtime(qtime);
                	picData2.setWait_time(wait_time);
                	picData2.setLanguage(language);
                	
                	if(isAdmin == 1)
                	picData2.setAdmin(true);
                	else
                	picData2.setAdmin(false);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * Lists the pro/con ("toron") topics of tb_interview_discuss in qu_seq order; the screens pass
	 * a position into this list, so the order must stay fixed. Returns null if the file cannot be
	 * opened.
	 */
	public synchronized ArrayList<DaoInterviewDiscuss> fetchAllInterviewDiscussQuestionData(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoInterviewDiscuss> discussList = new ArrayList<DaoInterviewDiscuss>();
		String query = "select * from tb_interview_discuss order by qu_seq asc";
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoInterviewDiscuss discuss = new DaoInterviewDiscuss();
                	// All eight columns, counts included, are read as strings and stored without
                	// conversion.
                	discuss.setQu_seq(cursor.getString(cursor.getColumnIndex("qu_seq")));
                	discuss.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                	discuss.setAgree1(cursor.getString(cursor.getColumnIndex("agree1")));
                	discuss.setAgree2(cursor.getString(cursor.getColumnIndex("agree2")));
                	discuss.setDisagree1(cursor.getString(cursor.getColumnIndex("disagree1")));
                	discuss.setDisagree2(cursor.getString(cursor.getColumnIndex("disagree2")));
                	discuss.setAgreecount(cursor.getString(cursor.getColumnIndex("agreecount")));
                	discuss.setDisagreecount(cursor.getString(cursor.getColumnIndex("disagreecount")));
                	discussList.add(discuss);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return discussList;
	}
	
	/**
	 * Same mapping as fetchAllSelectedQuestionData, over the created_question table, with the same
	 * rule for isAdmin and no fixed order.
	 */
	public synchronized ArrayList<DaoPracticeInterviewCategory3> fetchAllCreatedQuestionData(){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoPracticeInterviewCategory3> daoPicList = new ArrayList<DaoPracticeInterviewCategory3>();
		String query = "select * from created_question";
        Cursor cursor = selfviewDatabase.rawQuery(query, null);
                    
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoPracticeInterviewCategory3 picData2 = new DaoPracticeInterviewCategory3();
                	String seq = cursor.getString(cursor.getColumnIndex("seq"));
                	String title = cursor.getString(cursor.getColumnIndex("title"));
                	int qtime = cursor.getInt(cursor.getColumnIndex("qtime"));
                	int wait_time = cursor.getInt(cursor.getColumnIndex("wait_time"));
                	int isAdmin = cursor.getInt(cursor.getColumnIndex("isAdmin"));
                	String language = cursor.getString(cursor.getColumnIndex("language"));
                	picData2.setCode(seq);
                	picData2.setTypeName(title);
                	picData2.setQtime(qtime);
                	picData2.setWait_time(wait_time);
                	picData2.setLanguage(language);
                	
                	if(isAdmin == 1)
                	picData2.setAdmin(true);
                	else
                	picData2.setAdmin(false);
                	
                	daoPicList.add(picData2);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoPicList;
	}
	
	/**
	 * One member's recent searches from tb_recent_searches, ordered by _date descending. memberSeq
	 * is bound, and String.valueOf sends a null member as the text "null".
	 */
	public synchronized ArrayList<DaoRecentSearches> fetchAllRecentSearches(String memberSeq){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoRecentSearches> daoRecentSearchesList = new ArrayList<DaoRecentSearches>();
		String query = "select * from tb_recent_searches where _memberseq=? order by _date desc";
        Cursor cursor = selfviewDatabase.rawQuery(query, new String[]{String.valueOf(memberSeq)});
                    
        Log2.i("version:"+selfviewDatabase.getVersion());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoRecentSearches drs = new DaoRecentSearches();
                	String id = cursor.getString(cursor.getColumnIndex("_id"));
                	String searches = cursor.getString(cursor.getColumnIndex("_searches"));
                	String date = cursor.getString(cursor.getColumnIndex("_date"));
                	String ms = cursor.getString(cursor.getColumnIndex("_memberseq"));
                	drs.setId(id);
                	drs.setSearches(searches);
                	drs.setDate(date);
                	drs.setMemberSeq(ms);
                	daoRecentSearchesList.add(drs);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoRecentSearchesList;
	}
	
	/**
	 * Same query and mapping as fetchAllRecentSearches, over
	 * tb_recent_searches_interviewclassroom.
	 */
	public synchronized ArrayList<DaoRecentSearches> fetchAllRecentSearchesInterviewClassroom(String memberSeq){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoRecentSearches> daoRecentSearchesList = new ArrayList<DaoRecentSearches>();
		String query = "select * from tb_recent_searches_interviewclassroom where _memberseq=? order by _date desc";
        Cursor cursor = selfviewDatabase.rawQuery(query, new String[]{String.valueOf(memberSeq)});
                    
        Log2.i("version:"+selfviewDatabase.getVersion());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoRecentSearches drs = new DaoRecentSearches();
                	String id = cursor.getString(cursor.getColumnIndex("_id"));
                	String searches = cursor.getString(cursor.getColumnIndex("_searches"));
                	String date = cursor.getString(cursor.getColumnIndex("_date"));
                	String ms = cursor.getString(cursor.getColumnIndex("_memberseq"));
                	drs.setId(id);
                	drs.setSearches(searches);
                	drs.setDate(date);
                	drs.setMemberSeq(ms);
                	daoRecentSearchesList.add(drs);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoRecentSearchesList;
	}
	
	/**
	 * Same query and mapping as fetchAllRecentSearches, over tb_recent_company.
	 */
	public synchronized ArrayList<DaoRecentSearches> fetchAllRecentSearchesCompany(String memberSeq){
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return null;
        	}
        }
		
		ArrayList<DaoRecentSearches> daoRecentSearchesList = new ArrayList<DaoRecentSearches>();
		String query = "select * from tb_recent_company where _memberseq=? order by _date desc";
        Cursor cursor = selfviewDatabase.rawQuery(query, new String[]{String.valueOf(memberSeq)});
                    
        Log2.i("version:"+selfviewDatabase.getVersion());
        // 데이터를 읽어 오는 부분
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do
                {
                	DaoRecentSearches drs = new DaoRecentSearches();
                	String id = cursor.getString(cursor.getColumnIndex("_id"));
                	String searches = cursor.getString(cursor.getColumnIndex("_searches"));
                	String date = cursor.getString(cursor.getColumnIndex("_date"));
                	String ms = cursor.getString(cursor.getColumnIndex("_memberseq"));
                	drs.setId(id);
                	drs.setSearches(searches);
                	drs.setDate(date);
                	drs.setMemberSeq(ms);
                	daoRecentSearchesList.add(drs);
                	
                } while (cursor.moveToNext());
                cursor.close();
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            finally {
                close();
            }
        }
        
        cursor.close();
        return daoRecentSearchesList;
	}
	
	/**
	 * Adds one row to selected_question with the six given columns. insertOrThrow throws when the
	 * insert fails, but the catch only prints the error, so the caller cannot tell success from
	 * failure; the new row id is only logged. Once the database is open, close() runs on every
	 * path.
	 */
	public synchronized void insertSelectedQuestion(String seq, String title,int qtime, int wait_time,int isAdmin,String language) {
		// Write methods return without doing anything when the database cannot be opened.
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("seq", seq);
			values.put("title", title);
			values.put("qtime", qtime);
			values.put("wait_time", wait_time);
			values.put("isAdmin", isAdmin);
			values.put("language", language);
			Log2.i("qtime:"+qtime);
			Log2.i("wait_time:"+wait_time);
			Log2.i("insertOrThrow id:"+selfviewDatabase.insertOrThrow("selected_question", null, values));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Same as insertSelectedQuestion, but into created_question.
	 */
	public synchronized void insertCreatedQuestion(String seq, String title,int qtime, int wait_time,int isAdmin,String language) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("seq", seq);
			values.put("title", title);
			values.put("qtime", qtime);
			values.put("wait_time", wait_time);
			values.put("isAdmin", isAdmin);
			values.put("language", language);
			Log2.i("qtime:"+qtime);
			Log2.i("wait_time:"+wait_time);
			Log2.i("insertOrThrow id:"+selfviewDatabase.insertOrThrow("created_question", null, values));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}

	/**
	 * Adds one search string with its date and member to tb_recent_searches. No _id is put, so the
	 * stored row gets whatever id the table itself assigns.
	 */
	public synchronized void insertSearches(String searches,String date,String memberseq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("_searches", searches);
			values.put("_date", date);
			values.put("_memberseq", memberseq);
			Log2.i("insertOrThrow id:"+selfviewDatabase.insertOrThrow("tb_recent_searches", null, values));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Same as insertSearches, but into tb_recent_searches_interviewclassroom.
	 */
	public synchronized void insertSearchesInterviewClassroom(String searches,String date,String memberseq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("_searches", searches);
			values.put("_date", date);
			values.put("_memberseq", memberseq);
			Log2.i("insertOrThrow id:"+selfviewDatabase.insertOrThrow("tb_recent_searches_interviewclassroom", null, values));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Same as insertSearches, but into tb_recent_company.
	 */
	public synchronized void insertSearchesCompany(String searches,String date,String memberseq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("_searches", searches);
			values.put("_date", date);
			values.put("_memberseq", memberseq);
			Log2.i("insertOrThrow id:"+selfviewDatabase.insertOrThrow("tb_recent_company", null, values));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	
	/**
	 * Sets _date on the tb_recent_searches row whose _id matches. The logged count is 0 when no
	 * row matches, and nothing else reports that case.
	 */
	public synchronized void updateSearches(String id,String date) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("_date", date);
			int numberOfRowsAffected = selfviewDatabase.update("tb_recent_searches", values, "_id=?", new String[]{String.valueOf(id)});
			Log2.i("numberOfRowsAffected:"+numberOfRowsAffected);
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Same as updateSearches, on tb_recent_searches_interviewclassroom.
	 */
	public synchronized void updateSearchesInterviewClassroom(String id,String date) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("_date", date);
			int numberOfRowsAffected = selfviewDatabase.update("tb_recent_searches_interviewclassroom", values, "_id=?", new String[]{String.valueOf(id)});
			Log2.i("numberOfRowsAffected:"+numberOfRowsAffected);
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}

	/**
	 * Same as updateSearches, on tb_recent_company.
	 */
	public synchronized void updateSearchesCompany(String id,String date) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			ContentValues values = new ContentValues();
			values.put("_date", date);
			int numberOfRowsAffected = selfviewDatabase.update("tb_recent_company", values, "_id=?", new String[]{String.valueOf(id)});
			Log2.i("numberOfRowsAffected:"+numberOfRowsAffected);
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}

	/**
	 * Removes every row of selected_question whose seq equals the argument, so duplicate entries
	 * with the same seq are removed together.
	 */
	public synchronized void deleteSelectedQuestion(String seq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("selected_question", "seq=?", new String[]{String.valueOf(seq)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Removes every row of created_question whose seq equals the argument.
	 */
	public synchronized void deleteCreatedQuestion(String seq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("created_question", "seq=?", new String[]{String.valueOf(seq)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Removes the tb_recent_searches row with this _id; the logged count is 0 if none matches.
	 */
	public synchronized void deleteSearches(String id) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("tb_recent_searches", "_id=?", new String[]{String.valueOf(id)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}

	/**
	 * Same as deleteSearches, on tb_recent_searches_interviewclassroom.
	 */
	public synchronized void deleteSearchesInterviewClassroom(String id) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("tb_recent_searches_interviewclassroom", "_id=?", new String[]{String.valueOf(id)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Same as deleteSearches, on tb_recent_company.
	 */
	public synchronized void deleteSearchesCompany(String id) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("tb_recent_company", "_id=?", new String[]{String.valueOf(id)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}


	/**
	 * A null where clause makes delete remove every row of selected_question, and the logged count
	 * is the number of rows removed.
	 */
	public synchronized void clearSelectedQuestion() {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("selected_question", null, null));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Removes every row of created_question in the same way.
	 */
	public synchronized void clearCreatedQuestion() {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("created_question", null, null));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Removes only this member's rows from tb_recent_searches; other members' history stays.
	 */
	public synchronized void clearRecentSearches(String memberSeq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("tb_recent_searches","_memberseq=?", new String[]{String.valueOf(memberSeq)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Same as clearRecentSearches, on tb_recent_searches_interviewclassroom.
	 */
	public synchronized void clearRecentSearchesInterviewClassroom(String memberSeq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("tb_recent_searches_interviewclassroom","_memberseq=?", new String[]{String.valueOf(memberSeq)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}
	
	/**
	 * Same as clearRecentSearches, on tb_recent_company.
	 */
	public synchronized void clearRecentSearchesCompany(String memberSeq) {
		if(selfviewDatabase == null) {
        	if(!openDatabase()) {
        		return;
        	}
        }
		try{
			Log2.i("affected row Count:"+selfviewDatabase.delete("tb_recent_company","_memberseq=?", new String[]{String.valueOf(memberSeq)}));
		}catch(Exception e) {
			e.printStackTrace();
		}finally { 
            close(); 
        } 
	}

	/**
	 * Does nothing on a version change. openDatabase deals with an outdated file by copying the
	 * asset over it, not through this hook.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
