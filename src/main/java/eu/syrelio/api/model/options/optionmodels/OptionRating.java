/*
 * Rating option holding the criteria to rate and an accompanying text; the criteria list can be
 * replaced through its setter, while the text can only be read.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.RatingCriteria;

import java.io.Serializable;
import java.util.List;

public class OptionRating extends ProductOption implements Serializable {

	@SerializedName("kriterien")
	private List<RatingCriteria> mRatingCriteriaList;

	@SerializedName("text")
	private String mText;

	public List<RatingCriteria> getRatingCriteriaList() {
		return mRatingCriteriaList;
	}

	public void setRatingCriteriaList(List<RatingCriteria> mRatingCriteriaList) {
		this.mRatingCriteriaList = mRatingCriteriaList;
	}

	public String getText() {
		return mText;
	}

}
