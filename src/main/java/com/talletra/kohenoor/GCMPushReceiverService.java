package com.talletra.kohenoor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.talletra.kohenoor.models.AllnewsModel;
import com.google.android.gms.gcm.GcmListenerService;

/**
 * Turns each incoming push message into an AllnewsModel and posts a notification that opens
 * DetailsShowingActivity with that model.
 */
public class GCMPushReceiverService extends GcmListenerService {
    AllnewsModel model;
    //This method will be called on every new message received
    @Override
    public void onMessageReceived( String from,Bundle data) {
        //Getting the news fields from the bundle
         model=new AllnewsModel();
        String head = data.getString("heading");
        model.setHeading(head);
        // Each pushed item keeps the id its message carries. Bookmark lookups and share links use
        // this id.
        model.setId(data.getString("id"));
        model.setImage(data.getString("image"));
        model.setCreated(data.getString("date"));
        model.setDetail(data.getString("detail"));
        model.setCategory(data.getString("category"));
        model.setCreated("Notifications");
        //Displaying a notification with the message
        sendNotification(head, model);
    }

    //This method is generating a notification and displaying the notification
    private void sendNotification(String message, AllnewsModel newsModel ) {
        Intent intent = new Intent(this, DetailsShowingActivity.class).putExtra("newsObj",newsModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int requestCode = 0;
        // FLAG_ONE_SHOT lets this pending intent be sent only once. Request code 0 is the same for
        // every message, so FLAG_UPDATE_CURRENT puts this message's item in place of the last one's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The later setContentText replaces the earlier one, so the notification text is the
        // heading.
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSound(sound).setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("My GCM message :X:X")
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0, noBuilder.build()); //0 = ID of notification
    }
}
