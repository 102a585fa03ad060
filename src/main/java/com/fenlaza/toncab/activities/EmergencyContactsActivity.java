/*
 * Collects up to three emergency contacts, each with a mobile number, a name and a country picker,
 * fills them in from the logged user, and saves them to the server. onCreate sets up the back
 * control, the phone length filters and the localized texts, then setUserInfo splits each stored
 * "|"-joined string back into the fields. The update button runs callSOSApi, which goes on only
 * when validateField passes, joins each filled contact into one string and hands the three strings
 * to UpdateEmergency. On success the same strings are written into the cached user and the screen
 * closes; in first-time mode back is hidden and ignored, so only a successful save leaves the
 * screen.
 */
package com.fenlaza.toncab.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Toast;

import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivitySettingsBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class EmergencyContactsActivity extends BaseCompatActivity {

    protected static final String TAG = EmergencyContactsActivity.class.getSimpleName();
    private ActivitySettingsBinding binding;
    private User userInfo;
    private Controller controller;
    /**
     * Read from the "isFirstTime" extra in onCreate; when true the back control is hidden and
     * onBackPressed does nothing, so finish() after a successful save is the only way out.
     */
    private boolean isFirstTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        userInfo = controller.getLoggedUser();

        if(getIntent().hasExtra("isFirstTime")){
            isFirstTime = getIntent().getBooleanExtra("isFirstTime",false);
        }

        if(!isFirstTime){
            this.binding.settgBack.setVisibility(View.VISIBLE);
            this.binding.settgBack.setOnClickListener(v -> onBackPressed());
        }
        else {
            this.binding.settgBack.setVisibility(View.GONE);
        }

        // The "max_phone_length" constant must parse as an int, otherwise parseInt throws and the
        // screen fails to open; validateField reads the same value again as the upper bound.
        int maxLength = Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"));
        // With a limit of 9, for example, a tenth character is rejected; validateField separately
        // enforces the minimum length and the digits-only rule.
        binding.etMobile1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        binding.etMobile2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        binding.etMobile3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

        // Nothing is sent unless callSOSApi's validation passes.
        binding.settgBtUpdateContact.setOnClickListener(view -> callSOSApi());

        /*
         * Set local string for views
         * */
        this.binding.textView14.setText(Localizer.getLocalizerString("k_s40_contacts_title"));
        binding.settgBtUpdateContact.setText(Localizer.getLocalizerString("k_s40_update"));
        binding.etName1.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.etName2.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.etName3.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.etMobile1.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.etMobile2.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.etMobile3.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tvContact1.setText(Localizer.getLocalizerString("k_s40_contact1"));
        binding.tvContact2.setText(Localizer.getLocalizerString("k_s40_contact2"));
        binding.tvContact3.setText(Localizer.getLocalizerString("k_s40_contact3"));

        // Runs after the hints are set, so stored contacts fill the fields; it also chooses each
        // country picker's first country.
        setUserInfo();

    }

    /**
     * Builds the strings in the order setUserInfo splits them back, e.g. "5551234|Ann|44|GB". A
     * "|" typed into a name is dropped so it cannot shift the later fields when read back.
     */
    private void callSOSApi() {
        if (validateField()) {
            String mobile1 = binding.etMobile1.getText().toString().trim();
            String name1 = binding.etName1.getText().toString().replace("|", "").trim();
            String mobileData1 = mobile1 + "|" + name1 + "|" + binding.ccpMobile1.getSelectedCountryCode()+ "|" + binding.ccpMobile1.getSelectedCountryNameCode();
            // null marks an optional contact left blank; UpdateEmergency turns it into " " before
            // sending.
            String mobileData2 = null , mobileData3 = null;

            // Only a non-blank number produces a string; validateField has already rejected a name
            // without a number, so skipping here never drops a typed name.
            if(binding.etMobile2.getText().toString().trim().length() > 0){
                String mobile2 = binding.etMobile2.getText().toString().trim();
                String name2 = binding.etName2.getText().toString().replace("|", "").trim();
                mobileData2 = mobile2 + "|" + name2+ "|" + binding.ccpMobile2.getSelectedCountryCode() + "|" + binding.ccpMobile2.getSelectedCountryNameCode();
            }

            if(binding.etMobile3.getText().toString().trim().length() > 0){
                String mobile3 = binding.etMobile3.getText().toString().trim();
                String name3 = binding.etName3.getText().toString().replace("|", "").trim();
                mobileData3 = mobile3 + "|" + name3 + "|" + binding.ccpMobile3.getSelectedCountryCode() + "|" + binding.ccpMobile3.getSelectedCountryNameCode();
            }

            // Contact 1 is never null here because validateField requires it.
            UpdateEmergency(mobileData1, mobileData2, mobileData3);
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, which shows a toast, focuses that
     * field and returns false. Contact 1 is required and is checked in this order: name, selected
     * country, non-empty number, then a length between min_phone_length and max_phone_length
     * inclusive with digits only. Contacts 2 and 3 are checked only when either field has text, in
     * the order number, country, length and digits, then name. With limits 8 and 10, "1234567"
     * fails the length test and "555 12345" fails the digits test.
     */
    private boolean validateField() {
        String mobileNumber1 = binding.etMobile1.getText().toString().trim();
        String mobileNumber2 = binding.etMobile2.getText().toString().trim();
        String mobileNumber3 = binding.etMobile3.getText().toString().trim();
        String name1 = binding.etName1.getText().toString().trim();
        String name2 = binding.etName2.getText().toString().trim();
        String name3 = binding.etName3.getText().toString().trim();

        // matches() needs the whole string to be digits, so "+4412345678" or "555-1234" fail.
        Pattern pattern = Pattern.compile("\\d+"); //only digits

        /* Contact 1 */
        if(name1.isEmpty() && mobileNumber1.isEmpty()){
            // When both fields of the first contact are empty, the user gets the "contact
            // required" message rather than the name message.
            Toast.makeText(Controller.getInstance(),Localizer.getLocalizerString("k_1_s26_contct_req"),Toast.LENGTH_LONG).show();
            binding.etName1.requestFocus();
            return false;
        }
        else if(name1.isEmpty()){
            Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
            binding.etName1.requestFocus();
            return false;
        }
        else if(binding.ccpMobile1.getSelectedCountryCodeAsInt() == 0){
            Toast.makeText(Controller.getInstance(),Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"),Toast.LENGTH_LONG).show();
            binding.etMobile1.requestFocus();
            return false;
        }
        else if (mobileNumber1.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
            binding.etMobile1.requestFocus();
            return false;
        }
        else if(!(mobileNumber1.length() >= Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))) ||
                !(mobileNumber1.length() <= Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))) ||
                !pattern.matcher(mobileNumber1).matches()){
            // Reached when the trimmed number is shorter than min_phone_length, longer than
            // max_phone_length, or holds any non-digit.
            Toast.makeText(Controller.getInstance(),Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"),Toast.LENGTH_LONG).show();
            binding.etMobile1.requestFocus();
            return false;
        }

        /* Contact 2 */
        if(!(name2.isEmpty() && mobileNumber2.isEmpty())) {

            // For optional contacts the number is checked before the name, so a name typed alone
            // gets the prompt for a number first.
            if (mobileNumber2.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
                binding.etMobile2.requestFocus();
                return false;
            }
            else if(binding.ccpMobile2.getSelectedCountryCodeAsInt() == 0){
                Toast.makeText(Controller.getInstance(),Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"),Toast.LENGTH_LONG).show();
                binding.etMobile2.requestFocus();
                return false;
            }
            else if(!(mobileNumber2.length() >= Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))) ||
                    !(mobileNumber2.length() <= Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))) ||
                    !pattern.matcher(mobileNumber2).matches()){
                Toast.makeText(Controller.getInstance(),Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"),Toast.LENGTH_LONG).show();
                binding.etMobile2.requestFocus();
                return false;
            }
            else if (name2.isEmpty()){
                // A missing name is reported only after the number has passed every check.
                Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
                binding.etName2.requestFocus();
                return false;
            }



        }

        /* Contact 3 */
        if(!(name3.isEmpty() && mobileNumber3.isEmpty())){

            // Same rules and order as contact 2.
            if (mobileNumber3.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
                binding.etMobile3.requestFocus();
                return false;
            }
            else if(binding.ccpMobile3.getSelectedCountryCodeAsInt() == 0){
                Toast.makeText(Controller.getInstance(),Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"),Toast.LENGTH_LONG).show();
                binding.etMobile3.requestFocus();
                return false;
            }
            else if(!(mobileNumber3.length() >= Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))) ||
                    !(mobileNumber3.length() <= Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))) ||
                    !pattern.matcher(mobileNumber3).matches()){
                Toast.makeText(Controller.getInstance(),Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"),Toast.LENGTH_LONG).show();
                binding.etMobile3.requestFocus();
                return false;
            }
            else if (name3.isEmpty()){
                Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
                binding.etName3.requestFocus();
                return false;
            }
        }
        // True only when contact 1 is complete and each optional contact is either fully blank or
        // complete.
        return true;
    }

    /**
     * Does nothing when no user is cached. Each stored contact string that is neither null nor the
     * text "null" in any case is split on "|". Index 0 fills the number and index 1 the name. The
     * country comes from the name code at index 3 if present, else the phone code at index 2, else
     * the default "CM" with auto-detection on. A contact string that is absent gets the same
     * default.
     */
    private void setUserInfo() {
        if (userInfo != null) {

            if(userInfo.getEmergency_contact_1() != null &&
                    !userInfo.getEmergency_contact_1().equalsIgnoreCase("null")){

                // split drops trailing empty parts, so "5551234|Ann||" yields two elements and the
                // country falls back to the default.
                String[] strArrays = userInfo.getEmergency_contact_1().split("\\|");

                if (strArrays.length > 0 && !strArrays[0].trim().isEmpty()) {
                    binding.etMobile1.setText(strArrays[0]);
                }
                if (strArrays.length > 1 && !strArrays[1].trim().isEmpty()) {
                    binding.etName1.setText(strArrays[1]);
                }

                // A non-numeric phone code at index 2 makes parseInt throw; the exception is
                // swallowed, so the number and name stay filled and the default-country branch is
                // skipped.
                try{
                    if (strArrays.length > 3 && !strArrays[3].trim().isEmpty())
                        binding.ccpMobile1.setCountryForNameCode(strArrays[3]);
                    else if (strArrays.length > 2 && !strArrays[2].trim().isEmpty())
                        binding.ccpMobile1.setCountryForPhoneCode(Integer.parseInt(strArrays[2]));
                    else {
                        // Reached when neither code field is present.
                        binding.ccpMobile1.setDefaultCountryUsingNameCode("CM");
                        binding.ccpMobile1.setAutoDetectedCountry(true);
                    }
                }
                catch (Exception ignore){}

            }
            else {
                binding.ccpMobile1.setDefaultCountryUsingNameCode("CM");
                binding.ccpMobile1.setAutoDetectedCountry(true);
            }

            if(userInfo.getEmergency_contact_2() != null &&
                    !userInfo.getEmergency_contact_2().equalsIgnoreCase("null")){

                // A slot saved blank holds " ", which splits into one blank element: no text is
                // set and the country falls to the default branch.
                String[] strArrays = userInfo.getEmergency_contact_2().split("\\|");

                if (strArrays.length > 0 && !strArrays[0].trim().isEmpty()) {
                    binding.etMobile2.setText(strArrays[0]);
                }
                if (strArrays.length > 1 && !strArrays[1].trim().isEmpty()) {
                    binding.etName2.setText(strArrays[1]);
                }
                try{
                    if (strArrays.length > 3 && !strArrays[3].trim().isEmpty())
                        binding.ccpMobile2.setCountryForNameCode(strArrays[3]);
                    else if (strArrays.length > 2 && !strArrays[2].trim().isEmpty())
                        binding.ccpMobile2.setCountryForPhoneCode(Integer.parseInt(strArrays[2]));
                    else {
                        binding.ccpMobile2.setDefaultCountryUsingNameCode("CM");
                        binding.ccpMobile2.setAutoDetectedCountry(true);
                    }
                }
                catch (Exception ignore){}
            }
            else {
                binding.ccpMobile2.setDefaultCountryUsingNameCode("CM");
                binding.ccpMobile2.setAutoDetectedCountry(true);
            }

            // Same parsing as contacts 1 and 2.
            if(userInfo.getEmergency_contact_3() != null &&
                    !userInfo.getEmergency_contact_3().equalsIgnoreCase("null")){

                String[] strArrays = userInfo.getEmergency_contact_3().split("\\|");

                if (strArrays.length > 0 && !strArrays[0].trim().isEmpty()) {
                    binding.etMobile3.setText(strArrays[0]);
                }
                if (strArrays.length > 1 && !strArrays[1].trim().isEmpty()) {
                    binding.etName3.setText(strArrays[1]);
                }
                try{
                    if (strArrays.length > 3 && !strArrays[3].trim().isEmpty())
                        binding.ccpMobile3.setCountryForNameCode(strArrays[3]);
                    else if (strArrays.length > 2 && !strArrays[2].trim().isEmpty())
                        binding.ccpMobile3.setCountryForPhoneCode(Integer.parseInt(strArrays[2]));
                    else {
                        binding.ccpMobile3.setDefaultCountryUsingNameCode("CM");
                        binding.ccpMobile3.setAutoDetectedCountry(true);
                    }
                }
                catch (Exception ignore){}
            }
            else {
                binding.ccpMobile3.setDefaultCountryUsingNameCode("CM");
                binding.ccpMobile3.setAutoDetectedCountry(true);
            }
        }
    }


    /**
     * Sends the three strings with the user's api_key and user_id; a progress indicator covers the
     * request and is hidden first in the callback. On success the cached user gets exactly the
     * strings that were sent, so the next setUserInfo reads back these values; the user is then
     * saved and the screen finishes. On any failure an internet-error toast is shown and the
     * screen stays for a retry.
     */
    private void UpdateEmergency(String em1, String em2, String em3) {

        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("emergency_contact_1", em1);
        // Blank optional slots go out as a single space, not null; the same " " is cached below.
        params.put("emergency_contact_2", em2 == null ? " " : em2);
        params.put("emergency_contact_3", em3 == null ? " " : em3);

        showProgress();
        WebService.executeRequest(EmergencyContactsActivity.this,
                params,
                "https://apis.ridehail.example/api/v1/userapi/updateuserprofile?",
                (data, isUpdate, error) -> {
                    hideProgress();
                    // The error argument is not examined; any result that is not an update gets
                    // the same message below.
                    if(isUpdate) {
                        User user1 = controller.getLoggedUser();
                        // If no user is cached, the screen neither saves nor closes, though the
                        // progress indicator is already hidden.
                        if (user1 != null) {
                            user1.setEmergency_contact_1(em1);
                            user1.setEmergency_contact_2(em2 == null ? " " : em2);
                            user1.setEmergency_contact_3(em3 == null ? " " : em3);
                            // userInfo is refreshed too, so this screen's copy matches the saved
                            // user.
                            userInfo = user1;
                            controller.saveLoggedUser(userInfo);
                            Toast.makeText(getApplication(),Localizer.getLocalizerString("k_r35_s1_updated_success"),Toast.LENGTH_LONG).show();
                            finish();

                        }
                    }
                    else {
                        Toast.makeText(EmergencyContactsActivity.this,Localizer.getLocalizerString("k_28_s2_internet_error"),Toast.LENGTH_LONG).show();
                    }
                });

    }


    /**
     * Also the target of the settgBack click; in first-time mode the system back press is used up
     * without leaving the screen.
     */
    @Override
    public void onBackPressed() {

        if(!isFirstTime){
            super.onBackPressed();
        }
    }
}
