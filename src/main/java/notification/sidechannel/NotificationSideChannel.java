/*
 * Binder interface for posting a Notification to another process. Stub.asInterface turns an
 * IBinder into a NotificationSideChannel: it returns the object registered locally under the
 * interface descriptor when one exists and implements this interface, and otherwise wraps the
 * binder in a Proxy. The Proxy writes each call into a Parcel and sends it as a one-way
 * transaction. When transact returns false and a static default implementation has been set, the
 * Proxy calls that instead.
 */
package notification.sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    public static abstract class Stub extends Binder implements NotificationSideChannel {
        private static class Proxy implements NotificationSideChannel {
            /**
             * Static fallback shared by all proxies and returned by Stub.getDefaultImpl.
             */
            public static NotificationSideChannel sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void postNotification(String name, int id, String tag, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The interface token lets the receiver check the descriptor first; the fields
                    // after it must be read in this order: name, id, tag, then the notification
                    // flag.
                    data.writeInterfaceToken("android.support.v4.app.INotificationSideChannel");
                    data.writeString(name);
                    data.writeInt(id);
                    data.writeString(tag);
                    // A leading int, 1 or 0, tells the receiver whether a notification follows, so
                    // null can be sent.
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way and without a reply parcel: the call does not wait for the remote
                    // side.
                    boolean transacted = mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                    // When transact returns false and a default implementation exists, the same
                    // arguments go to it; otherwise the call ends here.
                    if (transacted || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().postNotification(name, id, tag, notification);
                } finally {
                    // Recycled in finally so the pooled Parcel is returned even when transact
                    // throws.
                    data.recycle();
                }
            }
        }

        public static NotificationSideChannel getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A null binder gives null. In the same process queryLocalInterface returns the Stub
         * itself and calls skip marshalling; across processes it returns null and a Proxy is
         * created.
         */
        public static NotificationSideChannel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.app.INotificationSideChannel");
            return (localInterface == null || !(localInterface instanceof NotificationSideChannel)) ? new Proxy(binder) : (NotificationSideChannel) localInterface;
        }
    }

    void postNotification(String name, int id, String tag, Notification notification) throws RemoteException;
}
