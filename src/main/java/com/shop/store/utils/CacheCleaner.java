/*
 * Deletes app storage. clearDirectory recursively empties a directory but spares every entry named
 * user_info.xml at any depth, and the public helpers aim it at the cache, external cache,
 * databases, shared_prefs and files directories, or at given paths. clearAll runs all of these
 * plus the extra paths, while clearAllExceptPrefs skips shared_prefs. deleteDirectory and
 * deleteFile are a separate pair that remove a whole tree, stop at the first failed deletion, and
 * report success as a boolean.
 */
package com.shop.store.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheCleaner {

	// 删除目录下的文件（user_info.xml除外）
	private static void clearDirectory(File file) {
		if (file == null || !file.exists() || !file.isDirectory())
			return;

		// Children are emptied first because item.delete() returns false for a non-empty folder. A
		// directory that holds user_info.xml therefore stays, since it can never become empty.
		for (File item : file.listFiles()) {
			if ("user_info.xml".equals(item.getName())) {
				AppLog.logInfo("item.getName=" + item.getName());
				continue;
			} else {
				clearDirectory(item);
				item.delete();
				System.out.println("------删除了" + item.getName() + "文件");
			}

		}
	}

	public static void clearDirectoryPath(String directory) {
		clearDirectory(new File(directory));
	}

	// 清除外部缓存
	public static void clearExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			clearDirectory(context.getExternalCacheDir());
		}
	}

	public static void clearFilesDir(Context context) {
		clearDirectory(context.getFilesDir());
	}

	public static void deleteDatabase(Context context, String databaseName) {
		context.deleteDatabase(databaseName);
	}

	public static void clearSharedPrefs(Context context) {
		// shared_prefs sits under the app data directory; because user_info.xml is skipped, that
		// preference file survives clearSharedPrefs.
		File itemDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
		clearDirectory(itemDir);
	}

	public static void clearDatabases(Context context) {
		File itemDir = new File(context.getApplicationInfo().dataDir, "databases");
		clearDirectory(itemDir);
	}

	// 清除内部缓存
	public static void clearCacheDir(Context context) {
		clearDirectory(context.getCacheDir());
	}

	// 清除所有缓存模块
	public static void clearAll(Context context, String... args) {
		clearCacheDir(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearSharedPrefs(context);
		clearFilesDir(context);

		for (String item : args) {
			clearDirectoryPath(item);
		}
	}

	// 清除所有缓存模块,偏好设置除外
	public static void clearAllExceptPrefs(Context context) {
		clearCacheDir(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearFilesDir(context);

	}

	/**
	 * 删除目录（文件夹）以及目录下的文件
	 * 
	 * @param dir 被删除目录的文件路径
	 * @return 目录删除成功返回true，否则返回false
	 */
	public static boolean deleteDirectory(String dir) {
		// 如果dir不以文件分隔符结尾，自动添加文件分隔符
		if (!dir.endsWith(File.separator)) {
			// A trailing separator is added first, so /sdcard/a becomes /sdcard/a/.
			dir = dir + File.separator;
		}
		File dirFile = new File(dir);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
			System.out.println("删除目录失败" + dir + "目录不存在！");
			return false;
		}
		boolean flag = true;
		// 删除文件夹中的所有文件包括子目录
		File[] files = dirFile.listFiles();
		// A failure on any child breaks the loop early, so later siblings are left in place and
		// the directory itself is not deleted.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} 
			// 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag) {
			System.out.println("删除目录失败");
			return false;
		}
		// 删除当前目录
		if (dirFile.delete()) {
			System.out.println("删除目录" + dir + "成功！");
			return true;
		} else {
			System.out.println("删除目录" + dir + "失败！");
			return false;
		}
	}
	
	// 删除单个文件
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.isFile() && file.exists()) {
			file.delete();
			System.out.println("删除单个文件" + filePath + "成功！");
			return true;
		} else {
			System.out.println("删除单个文件" + filePath + "失败！");
			return false;
		}
	}
}
