/*
 * Reads dialing codes from a bundled JSON asset on an IO thread, gives each a localized country
 * name, sorts them and hands the list to the view on the main thread. The loaded list, with a
 * blank entry inserted at index 0, is kept so that positions reported to or chosen by the view
 * index the same list. checkUserPhoneCode and the position-based save work on that list, so
 * loading must finish first. The selected code is held only in memory.
 */
package eu.syrelio.features.login.phone;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;

import at.norvatix.a3utilities.A3Assets;

import com.google.gson.Gson;

import eu.syrelio.api.model.signup.PhoneCode;
import eu.syrelio.api.model.signup.PhoneCodeResult;
import eu.syrelio.common.ResourceUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PhoneCodePresenter implements PhoneCodeContract.Presenter {

    private Context mContext;
    private PhoneCodeContract.View mView;
    private List<PhoneCode> mPhoneCodes;
    @Nullable private PhoneCode mSelectedPhoneCode;

    public PhoneCodePresenter(Context context, PhoneCodeContract.View view){
        mContext = context;
        mView = view;
    }

    @Override
    public void loadPhoneCountryCodes() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {

                return A3Assets.readString(mContext, "dialing-codes-state.json");
            }
        }).map(new Func1<String, List<PhoneCode>>() {
            @Override
            public List<PhoneCode> call(String json) {
                PhoneCodeResult result = new Gson().fromJson(json, PhoneCodeResult.class);
                return result.getItems();
            }
        }).map(new Func1<List<PhoneCode>, List<PhoneCode>>() {
            @Override
            public List<PhoneCode> call(List<PhoneCode> codeList) {
                for (PhoneCode code : codeList) {
                    String localizedName;
                    try {
                        // The resource name is DialingCode. followed by the ISO code; when no such
                        // string resource exists, the raw state name from the JSON is used
                        // instead.
                        localizedName = ResourceUtils.getStringResourceByName(mContext, "DialingCode." + code.getIsoCode());
                    } catch (Resources.NotFoundException e) {
                        localizedName = code.getState();
                    }
                    code.setLocalizedName(localizedName);
                }

                // Sorting follows PhoneCode's own ordering and happens before the blank entry is
                // added, so that entry stays first.
                Collections.sort(codeList);
                return codeList;
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(mPhoneCodeSubscriber);
    }

    /**
     * Completion and errors are ignored, so a failed read or parse leaves mPhoneCodes unset and
     * the view receives no list.
     */
    private Observer<List<PhoneCode>> mPhoneCodeSubscriber = new Observer<List<PhoneCode>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(List<PhoneCode> phoneCodes) {

            // The same list object is stored and passed to the view, so the blank entry added next
            // appears in both and indices agree: index 0 is blank, index 1 the first sorted code.
            mPhoneCodes = phoneCodes;

            // Adding a empty selection
            addEmptyCodeItem();

            mView.showPhoneCountryCode(phoneCodes);
        }
    };

    private void addEmptyCodeItem() {
        PhoneCode emptyCode = new PhoneCode();
        emptyCode.setIsoCode(PhoneCode.CODE_EMPTY);
        mPhoneCodes.add(0, emptyCode);
    }

    @Override
    public void checkUserPhoneCode(String phoneCode) {
        for (int i = 0; i < mPhoneCodes.size(); i++){
            PhoneCode item = mPhoneCodes.get(i);

            // A code matches on either its ISO code or its dialing code, ignoring case; only the
            // first match is reported, and the view is not called when none match. The index
            // counts the blank entry at 0.
            if (phoneCode.equalsIgnoreCase(item.getIsoCode())
                    || phoneCode.equalsIgnoreCase(item.getPhoneCode())){

                mView.showPreselectedPosition(i);

                break;
            }
        }
    }

    @Override
    @Nullable
    public PhoneCode getSelectedPhoneCode() {
        return mSelectedPhoneCode;
    }

    @Override
    public void saveSelectedPhoneCode(PhoneCode phoneCode) {
        mSelectedPhoneCode = phoneCode;
    }

    @Override
    public void saveSelectedPhoneCode(int position) {
        if (mPhoneCodes != null){

            // Positions at or past the end are ignored, as are all calls before the list has
            // loaded; with 5 entries, position 5 leaves the selection unchanged.
            if (mPhoneCodes.size() <= position)
                return;

            PhoneCode phoneCode = mPhoneCodes.get(position);
            mSelectedPhoneCode = phoneCode;
        }

    }
}
