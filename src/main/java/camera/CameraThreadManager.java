package camera;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Manages the shared "CameraThread" used to run camera work. The thread is started on demand
 * while it is open and is stopped once every {@link #open(Runnable)} has been matched by a
 * {@link #close()}.
 */
class CameraThreadManager {
	private int openCount = 0;

	private final Object lock = new Object();

	private Handler handler;
	private HandlerThread thread;

	private static CameraThreadManager instance;

	/**
	 * Starts the thread lazily. Posting while no open is outstanding throws IllegalStateException
	 * instead.
	 */
	private void ensureHandler() {
		synchronized (lock) {
			if (handler == null) {
				if (openCount > 0) {
					thread = new HandlerThread("CameraThread");
					thread.start();
					handler = new Handler(thread.getLooper());
				}
				else
					throw new IllegalStateException("CameraThread is not open");
			}
		}
	}

	public static CameraThreadManager getInstance() {
		if (instance == null)
			instance = new CameraThreadManager();
		return instance;
	}

	private void quitThread() {
		synchronized (lock) {
			thread.quit();
			thread = null;
			handler = null;
		}
	}

	protected void close() {
		synchronized (lock) {
			--openCount;
			// The last close quits the thread and drops the handler, so a later open starts a new
			// thread.
			if (openCount == 0) {
				quitThread();
			}
		}
	}

	protected void post(Runnable r) {
		synchronized (lock) {
			ensureHandler();
			handler.post(r);
		}
	}

	protected void open(Runnable r) {
		synchronized (lock) {
			// Incremented before posting so that ensureHandler sees an open count above zero.
			++openCount;
			post(r);
		}
	}

	private CameraThreadManager() {
	}
}
