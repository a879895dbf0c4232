/*
 * Advances the client-files download chain on the handler's thread. Code 0 moves to the next item
 * with a new task, because an AsyncTask instance runs only once. Code 1 reinitialises the client
 * files, and other codes, 2 included, do nothing.
 */
package com.velvilix.service;

import android.os.Handler;
import android.os.Message;

class ClientHandler extends Handler {
    final ClientService service;

    ClientHandler(ClientService clientService) {
        this.service = clientService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.service.completedCount++;
                new ClientFilesDownloadTask(this.service)
                        .execute(new String[0]);
                break;
            case 1:
                this.service.reinitClientFiles();
                break;
            default:
                break;
        }
    }
}
