/*
 * Started service that begins each template download on a background thread. Binding is not
 * supported. Each start command carries the template as a serialized "template" extra.
 */
package com.nordetix.shapecollage.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;

/**
 * 下载服务。
 *
 */
public class DownloadService extends Service {
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            JigsawTemplate template = (JigsawTemplate) intent.getSerializableExtra("template");
            // Null intents and intents without a template are ignored. canDownload decides
            // whether this template may start.
            if (template != null && DownloadScheduler.canDownload(this, template)) {
                startDownload(template);
            }
        }
        // START_NOT_STICKY means the system does not restart the service after the process is
        // killed, so downloads in progress are not resumed automatically.
        return Service.START_NOT_STICKY;
    }
    
    private void startDownload(JigsawTemplate template) {
        // The task is built here on the service's main thread, so its message handler binds to the
        // main looper. Each call starts a new thread, so several templates can download at once.
        DownloadTask task = new DownloadTask(DownloadService.this, template);
        new Thread(task).start();
    }
    
}
