/*
 * Serializable Gson model for the captions and colour of the border buttons. Each field maps to
 * one JSON key.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The captions for the border buttons
 */
public class ButtonCaptions implements Serializable {

    /**
     * A fixed `serialVersionUID` keeps previously serialized instances readable after compatible
     * edits to this class.
     */
    private static final long serialVersionUID = 8543182472615258161L;

    @SerializedName("startseite")
    private String mCaptionStartpage;

    @SerializedName("weitere")
    private String mCaptionMore;

    /**
     * The colour is kept as a raw string. Nothing here parses or validates it.
     */
    @SerializedName("farbe")
    private String mButtonColor;

    public String getButtonColor() {
        return mButtonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.mButtonColor = buttonColor;
    }

    public String getCaptionMore() {
        return mCaptionMore;
    }

    public void setCaptionMore(String captionMore) {
        mCaptionMore = captionMore;
    }

    public String getCaptionStartpage() {
        return mCaptionStartpage;
    }

    public void setCaptionStartpage(String captionStartpage) {
        mCaptionStartpage = captionStartpage;
    }
}
