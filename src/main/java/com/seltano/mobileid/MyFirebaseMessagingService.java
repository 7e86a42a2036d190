/*
 * Receives Firebase Cloud Messaging callbacks and turns data messages into status-bar
 * notifications that open LoginActivity when tapped. onNewToken saves the registration token under
 * the preference key "pushToken", but only when no token is stored yet. onMessageReceived copies
 * the "title" and "message" data entries into the static fields and then calls sendNotification.
 * sendNotification uses the channel-based builder on Android 8.0 (API 26) and later, and the
 * legacy builder below that. The notification text comes from those static fields, not from
 * sendNotification's parameters, so the fields must be assigned before it runs. Every notification
 * is posted with id 1, so a newer push replaces the one still shown.
 */
package com.seltano.mobileid;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kr.ac.jbu.mobileid.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Last received push title and body, written by onMessageReceived and read by both
     * notification builders; a data message without the key sets the field to null.
     */
    public static String title;
    public static String messagae;

    /**
     * Called by FCM when it issues a registration token; a stored token that is non-empty is kept
     * even when FCM hands out a different one.
     */
    @Override
    public void onNewToken(String s) {
        Log.w("//===========//", "================================================");
        Log.d("//파이어베이스 푸시 알림//", "[토큰 생성 값] [" + s + "]");
        Log.w("//===========//", "================================================");
        
        // SharedPreference에 토큰 값이 있는지 확인 -> 없다면 토큰 저장
        String getPushToken = S_Preference.getString(getApplication(), "pushToken");
        
        // 토큰 최초 발급 시에만 토큰 저장 ( SharedPreference )
        if (getPushToken == null || getPushToken.length() <= 0 || getPushToken.equals("")) {
            // 기 토큰 값이 없는 경우 -> 최초 발급

            // 토큰 저장 ( SharedPreference )
            S_Preference.setString(getApplication(), "pushToken", s);
            S_Preference.setString(getApplication(), "pushToken", s);

            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[MyFirebaseMessagingService > 최초 푸시 토큰 저장 실시]");
            Log.d("", "\n[토큰 : " + s + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");
        }
    }

    /**
     * Only a data payload leads to a notification here; a notification-only payload is just
     * logged.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // FCM에서 알람을 보낼 때 사용되는 title, message, 의 값을 가져온다.
            Map<String, String> data = remoteMessage.getData();
            title = data.get("title");
            messagae = data.get("message");

            sendNotification(data.get("title"), data.get("message"));
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }

    //This function helps to send notification to status bar
    private void sendNotification(String title, String message) {
        Log.d("//파이어베이스 푸시 알림//", "[sendNotification() 메소드] [실행 : 노티피케이션 알림 활성 실시]");

        try {
            // Notification channels exist from API 26 (Oreo), so the running version decides which
            // builder path posts the notification.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                notifyWithChannel();
            } else if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) {
                notifyWithoutChannel();
            } else {
                notifyWithChannel();
            }

        } catch (Exception e) {
            // Exceptions while building or posting are printed and swallowed, so the message
            // callback still returns normally.
            e.printStackTrace();

        }
    }

    /**
     * Reassigned on each notification and used only inside the two notify methods.
     */
    NotificationManager notificationManager;
    NotificationChannel notificationChannel;
    NotificationCompat.Builder builder;
    

    /**
     *  오레오 버전 이상에서 노티피케이션 활성
     */
    private void notifyWithChannel(){
        Log.d("//===========//", "================================================");
        Log.d("//파이어베이스 푸시 알림//", "[notifyWithChannel() 메소드] [실행 : 오레오 버전 이상 노티피케이션 적용]");
        Log.d("//===========//", "================================================");

        //기본 벨소리 설정
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //푸시 알림을 클릭하여 LoginActivity 화면으로 등장
        Intent intent = new Intent(this, LoginActivity.class);
        // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it are
        // finished rather than stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be sent only once, so the
        // tap launches LoginActivity a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT);


        //Oreo 버전부터는 NotificationChannel 생성 필요
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The id "DefaultNoti" must match the channel id given to the builder below;
            // IMPORTANCE_HIGH lets the notification sound and pop up as a heads-up.
            notificationChannel = new NotificationChannel(
                    "DefaultNoti",
                    "DefaultNoti_Group",
                    NotificationManager.IMPORTANCE_HIGH);

            // getNotificationChannel returns null when no channel with this id exists yet, which
            // decides whether it is created in the branch below.
            NotificationChannel notiChanel = notificationManager.getNotificationChannel("DefaultNoti");
            if (notiChanel != null) {
                Log.d("//파이어베이스 푸시 알림//", "[notifyWithChannel() 메소드] [채널 : 채널이 이미 존재합니다]");
            } else {
                Log.d("//파이어베이스 푸시 알림//", "[notifyWithChannel() 메소드] [채널 : 채널이 없어서 만듭니다]");
                notificationManager.createNotificationChannel(notificationChannel);

            }
            notificationManager.createNotificationChannel(notificationChannel);
            //Notification Channel 설정
            builder = new NotificationCompat.Builder(getApplicationContext(), "DefaultNoti")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setColor(ContextCompat.getColor(this, R.color.customColor))
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setSound(soundUri)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(title)
                    .setContentText(messagae)
                    .setContentIntent(pendingIntent);
            builder.getNotification().flags |= NotificationCompat.FLAG_AUTO_CANCEL;
            // The id is fixed at 1. If a push titled A is still showing when a push titled B
            // arrives, B replaces A instead of adding a second entry.
            notificationManager.notify(1, builder.build()); // 고유숫자로 noti가 생성
        }
    }

    /**
     *  오레오 버전 이하에서 노티피케이션 활성
     */
    private void notifyWithoutChannel(){
        Log.d("//===========//", "================================================");
        Log.d("//파이어베이스 푸시 알림//", "[notifyWithoutChannel() 메소드] [실행 : 오레오 버전 이하 노티피케이션 적용]");
        Log.d("//===========//", "================================================");

        //기본 벨소리 설정
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //푸시 알림을 클릭하여 LoginActivity 화면으로 등장
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT);


        //Oreo 버전 이하 NotificationCompat.Builder 생성자 이용
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) {

            // Uses the constructor without a channel id because channels do not exist below API
            // 26. The priority and sound set here take the place of a channel's importance on
            // newer versions.
            builder = new NotificationCompat.Builder(getApplicationContext())
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setColor(ContextCompat.getColor(this, R.color.customColor))
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)  // 우선순위
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setSound(soundUri)
                    .setContentTitle(title)
                    .setContentText(messagae)
                    .setContentIntent(pendingIntent);
            builder.getNotification().flags |= NotificationCompat.FLAG_AUTO_CANCEL;
            // The manager is fetched here because this path never runs notifyWithChannel, where
            // the field is otherwise assigned.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Same fixed id 1 as the channel path, so each push replaces the previous
            // notification.
            notificationManager.notify(1, builder.build()); // 고유숫자 생성
        }

    }
}
