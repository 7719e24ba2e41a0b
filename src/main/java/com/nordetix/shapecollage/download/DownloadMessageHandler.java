/*
 * Handler that shows toast messages for DownloadTask. A message with what 0 carries a string under
 * "message" in its data bundle, and it is shown through Toaster with the task's context.
 */
package com.nordetix.shapecollage.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nordetix.shapecollage.util.Toaster;

/**
 * 下载消息处理。
 *
 */
class DownloadMessageHandler extends Handler {
    
    final DownloadTask task;
    
    DownloadMessageHandler(DownloadTask task) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // the task must be created on a thread with a looper, such as the main thread.
        super();
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Bundle data = msg.getData();
                if (data != null) {
                    String message = data.getString("message");
                    Toaster.show(task.context, message);
                }
                break;
        }
    }
}
