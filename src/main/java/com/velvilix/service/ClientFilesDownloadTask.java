/*
 * Downloads one client-files zip per run, chosen from the service's downloadList by
 * completedCount, and extracts it into the temp folder. Each run reports through the service's
 * handler: 0 asks for the next item, 1 marks the last item done, and 2 reports an unzip failure.
 * ClientHandler answers 0 by incrementing completedCount and starting a new task. Items are
 * therefore processed one after another, and the shared counter only moves between runs.
 */
package com.velvilix.service;

import android.os.AsyncTask;

import com.velvilix.bean.UpdateBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FileUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.VersionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

class ClientFilesDownloadTask extends AsyncTask<String, String, Object> {
    final ClientService service;

    ClientFilesDownloadTask(ClientService clientService) {
        this.service = clientService;
    }

    @Override
    protected void onPreExecute( ) {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... url) {
        return downloadClientFiles(url);
    }

    @Override
    protected void onPostExecute(Object result) {
    }

    protected Object downloadClientFiles(String... url) {
        // completedCount must be below the size of downloadList, or get throws.
        this.service.currentUpdate = (UpdateBean) this.service.downloadList.get(this.service.completedCount);
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String fileLengthStr;
        try {
            Logger.debug("ClientService", "download clientFiles(url:" + this.service.currentUpdate
                    .getUrl() + ") start");
            String filePath = ConfigCache.getTempPath();
            String zipFilePath = filePath + "client_files.zip";
            File dirFile = new File(filePath);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File file = new File(zipFilePath);
            // Any earlier zip is deleted and recreated, so bytes left from a previous download
            // never mix into this one.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            URL downloadUrl = new URL(this.service.currentUpdate.getUrl());
            HttpURLConnection urlConnection = (HttpURLConnection) downloadUrl.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.connect();
            // The length only feeds the log: 1572864 bytes formats as "1.50".
            fileLengthStr = new DecimalFormat("#.00").format(((double) urlConnection.getContentLength
                    ()) / 1048576.0d);
            Logger.debug("ClientService", "download clientFiles(url:" + this.service.currentUpdate
                    .getUrl() + "),fileLength:" + fileLengthStr + "MB");
            inputStream = urlConnection.getInputStream();
            outputStream = new FileOutputStream(file);
            // Copies in 10 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[10240];
            while (true) {
                int readBytes = inputStream.read(buffer);
                if (readBytes == -1) {
                    break;
                }
                outputStream.write(buffer, 0, readBytes);
            }
            Logger.debug("ClientService", "download clientFiles(url:" + this.service.currentUpdate
                    .getUrl() + ") completed,start to unzip client_files.zip");
            // Only the first item seeds the temp folder with the live client files; later archives
            // unzip on top of what earlier ones produced.
            if (this.service.completedCount == 0) {
                FileUtil.copyFolder(ConfigCache.getRootPath() + "client_files", ConfigCache.getTempPath() +
                        "client_files");
            }
            Logger.debug("ClientService", "copy client_files success");
            if (FileUtil.unzip(file, filePath)) {
                String clientValue = VersionUtil.getClientVersionTail(this.service.currentUpdate.getVer());
                if (FormatUtils.isNotEmpty(clientValue)) {
                    FileUtil.writeFile(ConfigCache.getRootPath(), "client.txt", clientValue);
                }
                Logger.debug("ClientService", "client_files.zip unzip success");
                // With downloadCount 3, for example, items 0 and 1 send 0 and item 2 sends 1.
                if (this.service.completedCount == this.service.downloadCount - 1) {
                    this.service.handler.sendEmptyMessage(1);
                } else {
                    this.service.handler.sendEmptyMessage(0);
                }
            } else {
                Logger.debug("ClientService", "client_files.zip unzip failure");
                this.service.handler.sendEmptyMessage(2);
            }
        } catch (IOException e) {
            // After an IOException nothing is sent to the handler, so the chain of downloads stops
            // at this item.
            Logger.error("ClientService", "download clientFiles(url:" + this.service
                    .currentUpdate.getUrl() + ")has error:" + e.getMessage());
        } finally {
            // Both streams are closed here whether the download finished or threw.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
        }
        return null;
    }
}
