package com.fenlaza.toncab.utils.custom.ccp;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenlaza.toncab.model.CountryCode;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.UtilsKt;

import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country's flag and "+code"; a tap opens the country list to pick another.
 * With no country selected the code reads "" (0 as a number).
 */
public class CountryCodePicker extends AppCompatTextView {
    private CCPCountry selected;
    private CCPCountry defaultCountry;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> showPicker());
    }

    private void showPicker() {
        List<CCPCountry> countries = CCPCountry.getLibraryMasterCountriesEnglish();
        String[] items = new String[countries.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = countries.get(i).getName() + " (+" + countries.get(i).getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext())
                .setTitle(Localizer.getLocalizerString("k_15_s3_select_country_code"))
                .setItems(items, (dialog, which) -> select(countries.get(which)))
                .show();
    }

    private void select(CCPCountry country) {
        selected = country;
        setText("+" + country.getPhoneCode());
        setCompoundDrawablesRelativeWithIntrinsicBounds(country.getFlagID(), 0, 0, 0);
    }

    private static CCPCountry findByNameCode(String nameCode) {
        for (CCPCountry country : CCPCountry.getLibraryMasterCountriesEnglish()) {
            if (country.getNameCode().equalsIgnoreCase(nameCode)) return country;
        }
        return null;
    }

    /** Sets the fallback country and selects it. */
    public void setDefaultCountryUsingNameCode(String nameCode) {
        CCPCountry country = findByNameCode(nameCode);
        if (country != null) {
            defaultCountry = country;
            select(country);
        }
    }

    /** When on, selects the country of the SIM, network or locale (the default when none matches). */
    public void setAutoDetectedCountry(boolean autoDetect) {
        if (!autoDetect) return;
        CountryCode detected = UtilsKt.Companion.setAutoDetectedCountry(getContext(),
                defaultCountry != null ? defaultCountry.getNameCode() : "");
        if (detected != null) setCountryForNameCode(detected.getCodeStr());
    }

    public void setCountryForNameCode(String nameCode) {
        CCPCountry country = findByNameCode(nameCode);
        if (country != null) select(country);
    }

    /** Keeps the selected or default country when it has this code, else takes the first that does. */
    public void setCountryForPhoneCode(int phoneCode) {
        String code = String.valueOf(phoneCode);
        if (selected != null && selected.getPhoneCode().equals(code)) return;
        if (defaultCountry != null && defaultCountry.getPhoneCode().equals(code)) {
            select(defaultCountry);
            return;
        }
        for (CCPCountry country : CCPCountry.getLibraryMasterCountriesEnglish()) {
            if (country.getPhoneCode().equals(code)) {
                select(country);
                return;
            }
        }
    }

    public String getSelectedCountryCode() {
        return selected != null ? selected.getPhoneCode() : "";
    }

    public int getSelectedCountryCodeAsInt() {
        return selected != null ? Integer.parseInt(selected.getPhoneCode()) : 0;
    }

    /** Upper-case ISO code of the selected country, e.g. "CM". */
    public String getSelectedCountryNameCode() {
        return selected != null ? selected.getNameCode().toUpperCase(Locale.ROOT) : "";
    }
}
