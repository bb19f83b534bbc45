/*
 * Watches notifications posted on the device and keeps those from a fixed set of messenger
 * packages that have both a non-empty title and non-empty text. Each kept message is written as a
 * ChatEntity row inside a database transaction. The service then posts its own notification that
 * opens MainActivity. The builder section fills every field from a blank Notification and from
 * lists that stay empty, so most builder calls receive default or null values. The sender's large
 * icon is loaded twice: once as a Bitmap for the new notification's icon, and once through
 * toBytes, which turns it into JPEG bytes for the stored row.
 */
package melnotro.messagesincognito.hideseen.tools;

import D.l_2;
import D.m_2;
import D.n_2;
import D.o_2;
import D.p;
import D.q_2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;
import androidx.core.graphics.drawable.IconCompat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import melnotro.messagesincognito.hideseen.App;
import melnotro.messagesincognito.hideseen.R;
import melnotro.messagesincognito.hideseen.activities.MainActivity;
import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

import chatdb.ChatEntity;
import chatdb.ChatRepository;
import chatdb.MessageDao;
import chatdb.Messenger;

import framework.FrameworkStatement;
import framework.QueryStatement;

import org.threeten.bp.LocalDateTime;

import runtime.UnsupportedType;

public class NotificationService extends NotificationListenerService {

    /**
     * Stays null until onCreate runs; icon loading in onNotificationPosted depends on it being
     * set.
     */
    public Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public final void onListenerConnected() {
        Log.e("mylog", "Cnnected ");
        super.onListenerConnected();
    }

    /**
     * The secure setting holds flattened component names joined by ':', such as
     * "a.b/.Svc:c.d/.Other", which splits into two entries. The method returns true as soon as one
     * entry's package equals this app's package. A null or empty setting returns false, and
     * entries that fail to parse are skipped.
     */
    public static boolean isNotificationAccessEnabled(Context context) {
        final String enabledPackages = Settings.Secure.getString(
                context.getContentResolver(),
                "enabled_notification_listeners"
        );

        if (!TextUtils.isEmpty(enabledPackages)) {
            String[] packageNames = enabledPackages.split(":");
            for (String packageName : packageNames) {
                ComponentName componentName = ComponentName.unflattenFromString(packageName);
                if (componentName != null) {
                    if (TextUtils.equals(context.getPackageName(), componentName.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        Log.e("mylog", sbn.getPackageName());
        Notification notification = sbn.getNotification();
        Messenger messenger;
        // Any package not listed leaves messenger null. Title, text and icon are still read, but
        // the check before storing drops the notification.
        switch (sbn.getPackageName()) {
            default:
                messenger = null;
                break;
            case "com.whatsapp":
                messenger = Messenger.WHATSAPP;
                break;
            case "com.viber.voip":
                messenger = Messenger.VIBER;
                break;
            case "com.vkontakte.android":
                messenger = Messenger.VK;
                break;
            case "com.tencent.mm":
                messenger = Messenger.WE_CHAT;
                break;
            case "org.telegram.messenger":
                messenger = Messenger.TELEGRAM;
                break;
            case "jp.naver.line.android":
                messenger = Messenger.LINE;
                break;
            case "com.kakao.talk":
                messenger = Messenger.KAKAO;
                break;
            case "com.facebook.orca":
                messenger = Messenger.MESSENGER;
                break;
            case "com.instagram.android":
                messenger = Messenger.INSTAGRAM;
                break;
            case "com.imo.android.imoim":
                messenger = Messenger.IMO;
                break;
        }

        // The "" defaults turn missing extras into empty strings, which the isEmpty checks below
        // treat as nothing to store.
        String title = notification.extras.getString(Notification.EXTRA_TITLE, "");
        String text = notification.extras.getString(Notification.EXTRA_TEXT, "");
        Bitmap b = null;
        // A null large icon or a drawable that is not a BitmapDrawable throws inside the try. The
        // exception is caught and b stays null, so the posted notification then gets no large
        // icon.
        Icon i = notification.getLargeIcon();
        try {
            b = ((BitmapDrawable) i.loadDrawable(appContext)).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receive time on this device is stored, not the time carried by the source
        // notification.
        LocalDateTime session = LocalDateTime.now();
        if (messenger != null && !title.isEmpty() && !text.isEmpty()) {
            ChatEntity chatEntity = new ChatEntity(title, text, notification.icon, messenger, session, sbn.getPackageName(), toBytes(notification.getLargeIcon(), appContext));

            // Store the captured message in a database transaction
            ChatRepository dao = App.instance.database.getChatDao();
            // These checks run before the database is opened. syncTriggers runs before the
            // transaction begins, so keep the steps in this order.
            MessengerChatDataBase database = dao.db;
            database.checkNotMainThread();
            database.checkNotInSuspendingTransaction();
            database.checkNotInSuspendingTransaction();
            QueryStatement writableDb = database.getOpenHelper().getDatabase();
            database.internalTracker.syncTriggers(writableDb);
            // With write-ahead logging, a non-exclusive transaction lets readers continue while
            // this insert runs.
            if (writableDb.isWriteAheadLoggingEnabled()) {
                writableDb.beginTransactionNonExclusive();
            } else {
                writableDb.beginTransaction();
            }
            // setTransactionSuccessful is reached only if bind and execution finish without
            // throwing. refreshInvalidationTracker runs in the finally block in both cases.
            try {
                MessageDao adapter = dao.insertionAdapter;
                FrameworkStatement statement = adapter.acquire();
                try {
                    adapter.bind(statement, chatEntity);
                    statement.e();
                } finally {
                    // Releasing in finally returns the statement to the adapter even when binding
                    // or execution fails.
                    adapter.release(statement);
                }
                database.getOpenHelper().getDatabase().setTransactionSuccessful();
            } finally {
                database.refreshInvalidationTracker();
            }

            Context ctx = appContext.getApplicationContext();
            Intent contentIntent = new Intent(ctx, MainActivity.class);
            contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Request code 0 and one fixed intent mean every post reuses the same PendingIntent.
            // On API 31 and above it is created mutable; below that, FLAG_UPDATE_CURRENT refreshes
            // its extras and the intent is marked immutable.
            PendingIntent contentPendingIntent = PendingIntent.getActivity(ctx, 0, contentIntent,
                    Build.VERSION.SDK_INT >= 31
                            ? PendingIntent.FLAG_MUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // These lists are never filled, so the loops and branches below that take items from
            // them find nothing.
            List<Object> actionList = new ArrayList<>();
            List<Object> personList = new ArrayList<>();
            List<Object> invisibleActionList = new ArrayList<>();
            final Notification notif = new Notification();
            notif.when = System.currentTimeMillis();
            notif.audioStreamType = Notification.STREAM_DEFAULT;
            List<String> peopleList = new ArrayList<>();
            // Title and text are cut to 5120 characters
            CharSequence contentTitle = title.length() > 5120 ? title.subSequence(0, 5120) : title;
            CharSequence contentText = text.length() > 5120 ? text.subSequence(0, 5120) : text;
            // Small icon of the posted notification
            notif.icon = 2131689472;
            IconCompat iconCompat;
            if (b == null) {
                iconCompat = null;
            } else {
                // Below API 27, a bitmap larger than the compat limits is scaled down with its
                // aspect ratio kept. For example, with 256x256 limits, a 400x200 bitmap gives
                // ratio min(0.64, 1.28) = 0.64, so the result is 256x128. Math.max(1, …) guards
                // against division by zero.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    Resources res = getResources();
                    int maxWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                    int maxHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                    if (b.getWidth() > maxWidth || b.getHeight() > maxHeight) {
                        double ratio = Math.min(maxWidth / (double) Math.max(1, b.getWidth()), maxHeight / (double) Math.max(1, b.getHeight()));
                        int width = (int) Math.ceil(b.getWidth() * ratio);
                        int height = (int) Math.ceil(b.getHeight() * ratio);
                        b = Bitmap.createScaledBitmap(b, width, height, true);
                    }
                }
                iconCompat = IconCompat.createWithBitmap(b);
            }
            new ArrayList<>();
            Bundle extras = new Bundle();
            Notification.Builder builder;
            // The channel id "unseen.service.notification" is passed only on API 26 and above;
            // older builders take no channel.
            if (Build.VERSION.SDK_INT >= 26) {
                builder = p.a(this, "unseen.service.notification");
            } else {
                builder = new Notification.Builder(this);
            }
            // notif is a fresh Notification, so its flags are unset. Ongoing, only-alert-once,
            // auto-cancel and the full-screen flag therefore all evaluate to false.
            builder.setWhen(notif.when)
                    .setSmallIcon(notif.icon, notif.iconLevel)
                    .setContent(notif.contentView)
                    .setTicker(notif.tickerText, null)
                    .setVibrate(notif.vibrate)
                    .setLights(notif.ledARGB, notif.ledOnMS, notif.ledOffMS)
                    .setOngoing((notif.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((notif.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((notif.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setDefaults(notif.defaults)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentInfo(null)
                    .setContentIntent(contentPendingIntent)
                    .setDeleteIntent(notif.deleteIntent)
                    .setFullScreenIntent(null, (notif.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                    .setNumber(0)
                    .setProgress(0, 0, false);
            n_2.b(builder, iconCompat == null ? null : iconCompat.toIcon(this));
            builder.setSubText(null)
                    .setUsesChronometer(false)
                    .setPriority(0);
            Iterator<Object> actionIterator = actionList.iterator();
            if (actionIterator.hasNext()) {
                UnsupportedType.cast(actionIterator.next());
                throw null;
            }
            builder.setShowWhen(true);
            l_2.i(builder, false);
            l_2.g(builder, null);
            l_2.j(builder, null);
            l_2.h(builder, false);
            m_2.b(builder, null);
            m_2.c(builder, 0);
            m_2.f(builder, 0);
            m_2.d(builder, null);
            m_2.e(builder, notif.sound, notif.audioAttributes);
            List<String> people;
            // Before API P, the person URIs and plain people strings are merged through an
            // ArraySet, so a duplicate string appears only once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                List<String> personUris = new ArrayList<>(personList.size());
                Iterator<Object> it = personList.iterator();
                if (it.hasNext()) {
                    UnsupportedType.cast(it.next());
                    throw null;
                }
                ArraySet<String> combinedList = new ArraySet<>(personUris.size() + peopleList.size());
                combinedList.addAll(personUris);
                combinedList.addAll(peopleList);
                people = new ArrayList<>(combinedList);
            } else {
                people = peopleList;
            }

            if (!people.isEmpty()) {
                for (String person : people) {
                    m_2.a(builder, person);
                }
            }
            Bundle builderExtras;
            // The list is empty, so builderExtras is null and setExtras receives null.
            if (invisibleActionList.size() > 0) {
                builderExtras = new Bundle();
                Bundle carExtras = builderExtras.getBundle("android.car.EXTENSIONS");
                if (carExtras == null) {
                    carExtras = new Bundle();
                }
                Bundle carExtrasCopy = new Bundle(carExtras);
                Bundle actionExtrasMap = new Bundle();
                if (invisibleActionList.size() > 0) {
                    Integer.toString(0);
                    UnsupportedType.cast(invisibleActionList.get(0));
                    new Bundle();
                    throw null;
                }
                carExtras.putBundle("invisible_actions", actionExtrasMap);
                carExtrasCopy.putBundle("invisible_actions", actionExtrasMap);
                builderExtras.putBundle("android.car.EXTENSIONS", carExtras);
                extras.putBundle("android.car.EXTENSIONS", carExtrasCopy);
            } else {
                builderExtras = null;
            }
            builder.setExtras(builderExtras);
            o_2.e(builder, null);
            if (Build.VERSION.SDK_INT >= 26) {
                p.b(builder, 0);
                p.e(builder, null);
                p.f(builder, null);
                p.g(builder, 0L);
                p.d(builder, 0);
                // The channel literal is never empty, so on API 26 and above sound, defaults,
                // lights and vibration are always cleared.
                if (!TextUtils.isEmpty("unseen.service.notification")) {
                    builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                }
            }
            if (Build.VERSION.SDK_INT >= 28) {
                Iterator<Object> it2 = personList.iterator();
                if (it2.hasNext()) {
                    UnsupportedType.cast(it2.next());
                    throw null;
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                q_2.a(builder, true);
                q_2.b(builder, null);
            }
            Notification builtNotification = builder.build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 means each new message replaces this service's previous notification
            // instead of stacking a new one.
            notificationManager.notify(0, builtNotification);
            return;
        }
    }

    /**
     * Removal is ignored, so rows already stored stay in the database when the source notification
     * is dismissed.
     */
    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * A null icon, or one that does not load as a BitmapDrawable, leaves bitmap null. The null
     * then reaches toBytes(Bitmap), whose compress call throws inside its own try, so the stored
     * bytes end up null.
     */
    private static byte[] toBytes(Icon icon, Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = ((BitmapDrawable) icon.loadDrawable(context)).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toBytes(bitmap);
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] byteArray = null;
        try {
            // JPEG at quality 100 keeps the most detail but has no alpha channel, so transparent
            // parts of the icon lose their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byteArray = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }
}
