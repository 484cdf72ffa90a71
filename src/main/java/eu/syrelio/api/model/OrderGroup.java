/*
 * Holds a pair of left and right titles and sorts by the left title. equals keeps Object's
 * identity check, so it does not agree with compareTo.
 */
package eu.syrelio.api.model;

public class OrderGroup implements Comparable<OrderGroup> {

	@Override
	public int compareTo(OrderGroup another) {
		// Throws NullPointerException when either left title is null.
		return mLeftTitle.compareTo(another.getLeftTitle());
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public String getLeftTitle() {
		return mLeftTitle;
	}

	public String getRightTitle() {
		return mRightTitle;
	}

	public void setLeftTitle(String leftTitle) {
		mLeftTitle = leftTitle;
	}

	public void setRightTitle(String rightTitle) {
		mRightTitle = rightTitle;
	}

	private String mLeftTitle;

	private String mRightTitle;

}
