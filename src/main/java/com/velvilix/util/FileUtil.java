/*
 * File and directory helpers: creating nested paths, copying files and folders, reading and
 * writing text, extracting assets, deleting trees, unzipping, and launching the APK installer.
 * unzip checks every entry with isWithinDir, builds nested output paths with createFileWithDirs,
 * and deletes the archive once all entries are written. copyFolder and copyFolderRecursive leave
 * the byte copying to copyFile. Several methods catch and print IOExceptions and signal failure
 * through a return value, while copyFile and copyFolderRecursive throw them.
 */
package com.velvilix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.velvilix.xxlc.ApkAppcation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtil {
	private static String basePath = null;
	private static String talkingDataFileName = "test_talkingdata.txt";

	/**
	 * 创建一个具有完整目录结构的文件路径
	 *
	 * @param basePath
	 * @param url
	 *            相对basePath的相对路径
	 * @return
	 */
	public static File createFileWithDirs(String basePath, String url) {
		File file = null;
		// url is split on '/', and every segment but the last is appended to basePath and created
		// as a directory, so basePath must end with a separator. For "/a/" and "b/c/d.txt", the
		// directories /a/b/ and /a/b/c/ are made and the returned file is /a/b/c/d.txt; the file
		// itself is not created.
		String extras[] = url.split("/");
		if (extras.length > 1) {
			for (int i = 0; i < extras.length - 1; i++) {
				basePath += extras[i] + "/";
				File dir = new File(basePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
			file = new File(basePath,extras[extras.length - 1]);
		} else {
			file = new File(basePath, url);
		}
		return file;
	}

	public static void installApk(Context context, String sdcard_file_path) {
		if (FormatUtils.isNotEmpty(sdcard_file_path)) {
			File file = new File(sdcard_file_path);
			if (file.exists()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + file.toString()),
						"application/vnd.android.package-archive");
				// The install receiver passes a non-activity context, which needs a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 文件拷贝
	 *
	 * @param src
	 *            拷贝源
	 * @param desc
	 *            拷贝目标
	 * @throws IOException
	 */
	public static void copyFile(File src, File desc) throws IOException {
		FileInputStream in = new FileInputStream(src);
		BufferedInputStream bio = new BufferedInputStream(in);
		FileOutputStream os = new FileOutputStream(desc);
		BufferedOutputStream bos = new BufferedOutputStream(os);

		// Copies in 5 KB chunks, overwriting desc. The buffered stream is flushed and closed
		// before the FileOutputStream beneath it.
		byte buf[] = new byte[5 * 1024];
		int len = -1;
		while ((len = bio.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		bos.flush();
		bio.close();
		bos.close();
		os.close();
		in.close();
	}

	/**
	 * 新建目录
	 * 
	 * @param path
	 */
	public static void createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// mkdir makes only the last level, so a missing parent leaves the directory uncreated.
			dir.mkdir();
		}
	}

	/**
	 * 写内容到文件中
	 * 
	 * @param dirPath
	 *            : 文件路径
	 * @param fileName
	 *            : 文件名
	 * @param content
	 *            : 内容
	 */
	public static void writeFile(String dirPath, String fileName, String content) {
		try {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// dirPath is joined to fileName without a separator, so it must end with one, as in
			// "/data/x/" + "v.txt".
			File file = new File(dirPath + fileName);
			if (!file.exists()) {
				file.createNewFile(); // 创建文件
			}
			// FileWriter without append truncates the file, so the new content replaces the old;
			// the empty write adds nothing.
			FileWriter fileWriter = new FileWriter(file);
			fileWriter.write("");
			fileWriter.write(content);
			Logger.log("client_update", "写入内容成功:" + content);
			fileWriter.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 将assets目录下的指定文件写入到磁盘中
	 * 
	 * @param context
	 * @param path
	 * @param fileName
	 * @return
	 */
	public static boolean copyAssetToFile(Context context, String path, String fileName) {
		boolean sucess = false;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdir();
		}
		// An existing target is kept and false is returned, so true means this call wrote the
		// file.
		File file = new File(path + "/" + fileName);
		if (!file.exists()) {
			try {
				// The asset is looked up by fileName at the assets root; path only chooses the
				// destination.
				InputStream is = context.getAssets().open(fileName);
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int byteCount = 0;
				while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取
					// buffer字节
					fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
				}
				fos.close();// 关闭输出流
				is.close();
				sucess = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sucess;
	}

	/**
	 * 删除目录(包含文件)
	 * 
	 * @param dir
	 *            : 目录
	 * @return：是否删除成功
	 */
	public static boolean deleteDir(File dir) {
		// Depth-first: children are removed before their directory. The first failure stops the
		// walk and returns false, and whatever was already deleted stays deleted.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * 文件解压缩
	 * 
	 * @param file
	 * @param unzipDir
	 * @return
	 */
	public static boolean unzip(File file, String unzipDir) {
		boolean sucess = false;
		Logger.log("zip", "文件解压缩开始");
		try {
			ZipFile zipfile = new ZipFile(file);
			Enumeration<? extends ZipEntry> e = zipfile.entries();
			byte[] buffer = new byte[1024];
			while (e.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) e.nextElement();
				// Each entry is checked before it is written. A name that resolves outside
				// unzipDir, such as "../x", throws a ZipException that is caught below. unzip then
				// returns false and keeps the archive, along with any entries already extracted.
				if (!isWithinDir(unzipDir, zipEntry.getName())) {
					throw new ZipException("Invalid entry name: " + zipEntry.getName());
				}
				// 判断是否是目录
				if (zipEntry.isDirectory()) {
					// 根据解压缩文件的说明依次创建子目录
					String name = unzipDir + zipEntry.getName();
					// Directory names are reinterpreted from ISO-8859-1 bytes as GB2312 before the
					// folder is made; file entries below use the raw name.
					String unzipName = new String(name.getBytes("8859_1"), "GB2312");
					File unzipFile = new File(unzipName);
					if (!unzipFile.exists()) {
						unzipFile.mkdir();
					}
					continue;
				}
				// zipEntry.getName()用本机默认的字符编码得到一个字符串.
				File unzipFile = createFileWithDirs(unzipDir, zipEntry.getName());
				if (unzipFile.exists()) {
					unzipFile.delete();
					unzipFile.createNewFile();
				}
				// 获得向以上文件中写入的输出流
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(unzipFile));
				// 获得从压缩文件中读出的输入流
				BufferedInputStream bis = new BufferedInputStream(zipfile.getInputStream(zipEntry));

				int readLen = 0;
				// 进行读取输入流的操作
				while ((readLen = bis.read(buffer, 0, 1024)) != -1) {
					// 进行向输出流中写的操作.
					bos.write(buffer, 0, readLen);
				}
				bis.close();
				bos.close();
			}
			zipfile.close();
			Logger.log("zip", "文件解压缩完毕");
			// The archive is deleted only after every entry has been written, and success is set
			// after that.
			file.delete();
			Logger.log("zip", file.getName() + "删除完毕");
			sucess = true;
		} catch (ZipException e1) {
			Logger.log("zip", "文件解压缩出错");
			e1.printStackTrace();
		} catch (IOException e1) {
			Log.i("zip", "文件解压缩出错");
			e1.printStackTrace();
		}
		return sucess;
	}

	private static boolean isWithinDir(String dirPath, String entryName) throws IOException {
		// Both paths are canonicalized, so ".." segments and symbolic links are resolved before
		// comparing; an entry that resolves to the directory itself is allowed.
		File dir = new File(dirPath).getCanonicalFile();
		String base = dir.getPath();
		String target = new File(dir, entryName).getCanonicalPath();
		if (target.equals(base)) {
			return true;
		}
		// The trailing separator stops a sibling such as /data/out2 from passing as inside
		// /data/out through a plain prefix match.
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return target.startsWith(base);
	}

	/**
	 * 读取文件内容
	 * 
	 * @param dirPath
	 *            ： 文件路径
	 * @param fileName
	 *            : 文件名称
	 * @return
	 */
	public static String readFile(String dirPath, String fileName) {
		String content = "";
		// Lines are joined with no separator, so "a\nb" reads as "ab"; a missing file or a read
		// error gives "".
		File file = new File(dirPath + fileName);
		if (file.exists()) {
			try {
				StringBuffer sb = new StringBuffer();
				FileInputStream fis = new FileInputStream(file);
				BufferedReader br = new BufferedReader(new InputStreamReader(fis));
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				fis.close();
				br.close();
				content = sb.toString();
				return content;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * 判断文件或文件夹是否存在,true为存在，false为不存在
	 * 
	 * @param path
	 *            路径
	 * @return
	 */
	public static boolean fileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 读取Asset指定文件内容
	 * 
	 * @param assetName
	 *            Asset文件路径
	 * @return 内容字符串
	 */
	public static String readAssetAsString(String assetName) {
		String content = "";
		InputStream is;
		try {
			is = ApkAppcation.getInstance().getAssets().open(assetName);
			// available() is taken as the whole asset size, and one read fills the buffer, which
			// is then decoded as UTF-8.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			content = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 复制文件夹
	 * 
	 * @param oldPath
	 * @param newPath
	 */
	public static void copyFolder(String oldPath, String newPath) {
		(new File(newPath)).mkdirs();
		// Top-level files go to newPath + name with no separator added, so newPath should end with
		// one; subfolders add File.separator themselves.
		File oldDir = new File(oldPath);
		File[] file = oldDir.listFiles();
		for (int i = 0; i < file.length; i++) {
			if (file[i].isFile()) {
				try {
					// A file that fails to copy is printed and skipped, and the rest are still
					// copied.
					copyFile(file[i], new File(newPath + file[i].getName()));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (file[i].isDirectory()) {
				String oldPath2 = oldPath + File.separator + file[i].getName();
				String newPath2 = newPath + File.separator + file[i].getName();
				try {
					copyFolderRecursive(oldPath2, newPath2);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 复制文件夹，支持空文件夹
	 * 
	 * @param oldPath
	 *            源目录
	 * @param newPath
	 *            目标目录
	 * @throws IOException
	 */
	public static void copyFolderRecursive(String oldPath, String newPath)
			throws IOException {
		File newDir = new File(newPath);
		newDir.mkdirs(); // 如果文件夹不存在 则建立新文件夹
		File oldDir = new File(oldPath);
		File[] files = oldDir.listFiles();
		// Unlike copyFolder, any IOException stops the copy and propagates. Empty subfolders are
		// still recreated because mkdirs runs before listing.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				copyFile(files[i],
						new File(new File(newPath).getAbsolutePath()
								+ File.separator + files[i].getName()));
			}
			if (files[i].isDirectory()) {
				copyFolderRecursive(oldPath + "/" + files[i].getName(), newPath
						+ "/" + files[i].getName());
			}
		}
	}

}
