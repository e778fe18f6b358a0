package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Stand-in for androidx.core's notification compat class as the app calls it: its builder hands
 * each value on to the framework's Notification.Builder.
 */
public class i_2 {

    public static class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Auto-cancel. */
        public e_2 f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Custom content view. */
        public e_2 m(RemoteViews contentView) {
            builder.setCustomContentView(contentView);
            return this;
        }

        /** Small icon. */
        public e_2 w(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Content intent. */
        public e_2 j(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Colour. */
        public e_2 n(int argb) {
            builder.setColor(argb);
            return this;
        }

        /** When. */
        public e_2 C(long when) {
            builder.setWhen(when);
            return this;
        }

        /** Ticker. */
        public e_2 z(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Title. */
        public e_2 l(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public e_2 k(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Category. */
        public e_2 i(String category) {
            builder.setCategory(category);
            return this;
        }

        /** Builds the notification. */
        public Notification b() {
            return builder.build();
        }
    }
}
