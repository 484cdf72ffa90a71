/*
 * Member-injection helpers for SettingsActivity: four write a dependency straight into its fields,
 * and one hands a SettingItems.Factory to initSettingItems.
 */
package app.ui2;

import api.ApiService;
import app.login.PasswordCheckPrefs;
import app.settings.SettingItems;
import app.user.PasswordVerifier;
import app.user.UserDataRepository;

import eu.syrelio.features.settings.SettingsActivity;

public final class SettingsInjector {
    public static void injectApiService(SettingsActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectDataRepository(SettingsActivity instance, UserDataRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }

    /**
     * Unlike the field setters, this runs initSettingItems, so its place in the injection order
     * matters if that method reads other injected fields.
     */
    public static void injectInitSettingItems(SettingsActivity instance, SettingItems.Factory settingItems) {
        instance.initSettingItems(settingItems);
    }

    public static void injectPasswordStorage(SettingsActivity instance, PasswordCheckPrefs passwordStorage) {
        instance.passwordStorage = passwordStorage;
    }

    public static void injectVerifyPassword(SettingsActivity instance, PasswordVerifier verifyPassword) {
        instance.verifyPassword = verifyPassword;
    }
}
