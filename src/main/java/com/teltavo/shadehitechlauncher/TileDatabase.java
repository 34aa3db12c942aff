/*
 * Stores the launcher's tile slots in SQLite, one row per tile with its number, label and launch
 * target. The database and dbHelper fields are set only by open(), so open() must run before
 * getTiles, updateTile or close. The first open creates the table and seeds 14 default tiles.
 * Raising the helper's schema version drops the table and reseeds it, so tiles changed through
 * updateTile revert to the defaults.
 */
package com.teltavo.shadehitechlauncher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class TileDatabase
{
	
	private TileDatabaseHelper dbHelper;  
	/**
	 * Writable handle obtained in open() and shared by the query and update methods.
	 */
	private SQLiteDatabase database;
	private final Context context;

	/**
	 * Only stores the context; no database work happens until open().
	 */
	public TileDatabase(Context context){
		this.context = context;
	}

	public void close() 
	{  
		// Closing the helper also closes the handle obtained from it in open().
		dbHelper.close();
	}
	
	/**
	 * Reads every tile ordered by number, or returns null rather than an empty list when the table
	 * has no rows, so callers must check for null.
	 */
	public List<TileInfo> getTiles()
	{
		final String[] columns = new String[]
				{ "TILE_NO", "APP_NAME", "PACKAGE_NAME" };
		// The distinct flag collapses rows that are identical in all three columns, and ordering
		// by TILE_NO ascending returns tile 1 first.
		Cursor c = database.query(true, "TAB_TILE_INFO", columns, null, null, null,
				null, "TILE_NO ASC", null);

		// The cursor is closed on this early return as well as after the loop.
		if(c.getCount()==0){c.close();return null;}
		
		List<TileInfo> lst = new LinkedList<>();
		TileInfo tile;
		c.moveToFirst();
		while (!c.isAfterLast()) 
		{ 
			tile = new TileInfo();
			// The column indexes follow the order of the columns array: 0 is TILE_NO, 1 is
			// APP_NAME and 2 is PACKAGE_NAME.
			tile.setTileNo(c.getInt(0));
			tile.setAppName(c.getString(1));
			tile.setPackageName(c.getString(2));
			lst.add(tile);
			c.moveToNext(); 
		} 
		c.close();
		return lst;
	}

	/**
	 * getWritableDatabase runs onCreate on first use or onUpgrade when the version changes, and
	 * can throw SQLException. Returning this lets a caller chain it, as in new
	 * TileDatabase(ctx).open().
	 */
	public TileDatabase open() throws SQLException 
	{
		dbHelper = new TileDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Rewrites the label and target of every row with the given tile number. If no row has that
	 * number, nothing changes, because update never inserts.
	 */
	public void updateTile(int tileNo,String appName,String appPkg)
	{  
		final ContentValues values = new ContentValues();
		values.put("APP_NAME", appName);
		values.put("PACKAGE_NAME", appPkg);
		database.update("TAB_TILE_INFO", values, "TILE_NO=" + tileNo, null);
	}
	
		
	private static class TileDatabaseHelper extends SQLiteOpenHelper 
	{ 
		public TileDatabaseHelper(Context context) 
		{  
			// The cursor factory is null, so the default is used. The version number 10 is
			// compared with the stored version to decide whether onUpgrade runs.
			super(context, "hightechLandscapelauncher.db", null, 10);  
		} 

		/** 
		 * Insert default tiles first time 
		 */
		private void insertDefaultTiles(SQLiteDatabase db)
		{
			// A PACKAGE_NAME value is either one package name or several alternatives joined by
			// "|". Each alternative is a class name and a package name joined by "##".
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(1,'Phone','com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(2,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms');");
			// Single-package tiles such as this one carry no "##" class part.
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(3,'Gmail','com.google.android.gm');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(4,'Setting','com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(5,'YouTube','com.google.android.youtube');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(6,'Chrome','com.android.chrome');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(7,'Maps','com.google.android.apps.maps');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(8,'Clock','com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(9,'FileManager','com.sec.android.app.myfiles.common.MainActivity##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.MainActivity##com.sec.android.app.myfiles');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(10,'Music','com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.MainActivity##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(11,'Camera','com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraLauncher##com.android.gallery3d|com.android.camera.CameraActivity##com.android.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.motorola.camera.Camera##com.motorola.camera|com.oppo.camera.Camera##com.oppo.camera');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(12,'Gallery','com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2');");
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(13,'Downloads','com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui');");
			// Tiles are numbered 1 to 14 with each number seeded once, and updateTile relies on
			// this to address one row per number.
			db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(14,'Calculator','com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator');");

			Log.i("create sql tables: ","insert complete");
		}
		
		@Override 
		public void onCreate(SQLiteDatabase db) 
		{
			try
			{
				Log.i("create sql tables: ","create");
				// TILE_NO has no primary key or uniqueness constraint, so unique tile numbers
				// depend on the seeding above.
				db.execSQL("CREATE TABLE [TAB_TILE_INFO] ([TILE_NO] Integer,"
							+"[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200));");
				
				// The default rows are inserted in the same onCreate call, so a fresh database is
				// never left empty of tiles unless seeding fails.
				insertDefaultTiles(db);
			}
			catch(Exception ex)
			{
				// A failure while creating or seeding is only printed, so open() still returns
				// normally and later queries meet whatever state the failure left.
				System.out.println(ex.getMessage());
			}
		}  

		@Override 
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			// Any version change discards the stored tiles before the table is recreated with the
			// defaults.
			db.execSQL("DROP TABLE IF EXISTS TAB_TILE_INFO"); 
			onCreate(db); 
		} 
	}
}
