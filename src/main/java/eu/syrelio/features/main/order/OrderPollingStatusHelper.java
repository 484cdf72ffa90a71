/*
 * Chooses which field groups each order poll should request, based on whether the order status
 * changed since the last poll that saw a change. setOrder must run first, as both getPollingStatus
 * and hasStatusChanged read the stored order. A full-reload flag is kept alongside but is only
 * set, read and reset here.
 */
package eu.syrelio.features.main.order;

import eu.syrelio.api.model.Order;

public class OrderPollingStatusHelper {

	private Order mCurrentOrder;
	private String mLastOrderStatus;
	private boolean mIsFullReload;
	private boolean mIsFirstPolling = true;
	private String mCurrentPollingStatus;
	private boolean mHasOrderStatusChanged;

	public void setOrder(Order order) {
		mCurrentOrder = order;
		mHasOrderStatusChanged = hasStatusChanged();
	}

	public String getPollingStatus() {
		if (mHasOrderStatusChanged) {
			String statusNumber = mCurrentOrder.getStatusNumber();
			if (statusNumber.equals("IN_BEARBEITUNG")) {
				mCurrentPollingStatus = "FIX|DYNAMISCH|STATUS";
			} else if (statusNumber.equals("IN_ANFAHRT")) {
				mCurrentPollingStatus = "DYNAMISCH|STATUS|FAHRERFAHRZEUG";
			} else {
				mCurrentPollingStatus = "DYNAMISCH|STATUS|FAHRERFAHRZEUG";
			}

			// Storing the status here, not in setOrder, means a later setOrder with the same
			// status reports no change.
			mLastOrderStatus = mCurrentOrder.getStatusNumber();
		} else if (mIsFirstPolling) {
			mIsFirstPolling = false;
			mCurrentPollingStatus = "FIX|DYNAMISCH|STATUS";
		} else {
			mCurrentPollingStatus = "DYNAMISCH";
		}

		return mCurrentPollingStatus;
	}

	public boolean hasStatusChanged() {
		// Before any status is stored mLastOrderStatus is null, so the first order always counts
		// as changed.
		return !mCurrentOrder.getStatusNumber().equals(mLastOrderStatus);
	}

	public void setFullReload() {
		mIsFullReload = true;
	}

	public boolean isFullReload() {
		return mIsFullReload;
	}

	public void resetFullReload() {
		mIsFullReload = false;
	}

	public void setIsFirstPolling() {
		mIsFirstPolling = true;
	}
}
