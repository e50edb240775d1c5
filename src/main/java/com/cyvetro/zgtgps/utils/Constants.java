/*
 * Holds app-wide strings: request-error messages fetched through
 * PublicClass.GetLocalizationWithKey, the keys used for those lookups, and the web API root taken
 * from the manifest metadata. The five message fields are filled once, when the class is
 * initialized. Call updateLocalizationData to refresh them whenever the localization source
 * changes. WebApiRoot uses getAppMetaData to fetch the application metadata Bundle and picks the
 * stage root or the product root from it.
 */
package com.cyvetro.zgtgps.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

@SuppressWarnings("ALL")
public class Constants {

    /**
     * Evaluated at class initialization, so these hold whatever the lookup returned the first time
     * Constants was touched.
     */
    public static String RequestResultBadRequest = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultBadRequest);
    public static String RequestResultUnauthorized = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultUnauthorized);
    public static String RequestResultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultError);
    public static String OperationDataBaseError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_OperationDataBaseError);
    public static String RequestResultDefaultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultDefaultError);

    /**
     * Repeats the same five lookups as the field initializers; a new message field must be added
     * in both places to stay in step.
     */
    public static void updateLocalizationData(){
        RequestResultBadRequest = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultBadRequest);
        RequestResultUnauthorized = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultUnauthorized);
        RequestResultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultError);
        OperationDataBaseError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_OperationDataBaseError);
        RequestResultDefaultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultDefaultError);
    }

    public static String serverurl;

    /**
     * Returns the product root unless the metadata sets deploytoproduct to false. Example: stage
     * s, product p and deploytoproduct false give s; deploytoproduct true gives p.
     */
    public static String WebApiRoot(Context context){
        String webapirootstage = null;
        String webapirootproduct = null;
        // Starts as true, so with no metadata the product branch is taken; that root is still
        // null, so the result is null.
        Boolean deploytoproduct = true;

        Bundle appMetaData = getAppMetaData(context);
        if (appMetaData != null){
            webapirootstage = appMetaData.getString("webapirootstage");
            webapirootproduct = appMetaData.getString("webapirootproduct");
            // A missing deploytoproduct key keeps the product root.
            deploytoproduct = appMetaData.getBoolean("deploytoproduct", true);
        }

        // Overwrites the stage variable so that one return serves both cases.
        if (deploytoproduct) {
            webapirootstage = webapirootproduct;
        }

        return webapirootstage;
    }

    //读取AndroidManifest中配置的MetaData信息
    public static Bundle getAppMetaData(Context ctx) {
        // A null context yields null instead of an exception.
        if (ctx == null) {
            return null;
        }

        Bundle metaData = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                // The GET_META_DATA flag is needed, because without it ApplicationInfo.metaData is
                // not filled in.
                ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    metaData = ai.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package-name lookup is only logged, and the method goes on to return null.
            e.printStackTrace();
        }

        return metaData;
    }

    /**
     * Keys passed to GetLocalizationWithKey; each value is the same text as its field name. The
     * fields are static but not final, so they can be reassigned at run time.
     */
    public static class LocalizationDic {
        /**
         * Global
         */
        public static String Global_YES = "Global_YES";
        public static String Global_NO = "Global_NO";
        public static String Global_ON = "Global_ON";
        public static String Global_OFF = "Global_OFF";
        public static String Global_LoadingDialog_Content = "Global_LoadingDialog_Content";
        public static String Global_LoadingDialog_Title = "Global_LoadingDialog_Title";
        /**
         * These five are the keys that the outer class turns into its message fields.
         */
        public static String Global_RequestResultBadRequest = "Global_RequestResultBadRequest";
        public static String Global_RequestResultUnauthorized = "Global_RequestResultUnauthorized";
        public static String Global_RequestResultError = "Global_RequestResultError";
        public static String Global_OperationDataBaseError = "Global_OperationDataBaseError";
        public static String Global_RequestResultDefaultError = "Global_RequestResultDefaultError";
        /**
         * Login
         */
        public static String LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage = "LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage";
        public static String LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage = "LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage";
        public static String LoginInterface_AuthrizationUserInfo_LoadingDialog_Content = "LoginInterface_AuthrizationUserInfo_LoadingDialog_Content";
        public static String LoginInterface_AuthrizationUserInfo_LoadingDialog_Title = "LoginInterface_AuthrizationUserInfo_LoadingDialog_Title";

        public static String LoginInterface_ValidateUserName_ErrorMessage = "LoginInterface_ValidateUserName_ErrorMessage";
        public static String LoginInterface_ValidatePassword_ErrorMessage = "LoginInterface_ValidatePassword_ErrorMessage";
        public static String LoginInterface_ValidateInputData_ErrorDialog_Title = "LoginInterface_ValidateInputData_ErrorDialog_Title";
        public static String LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title = "LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title";

        public static String LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title = "LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title";
        public static String LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title = "LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title";
        /**
         * MainInterface
         */
        public static String MainInterface_Logout_LoadingDialog_Title = "MainInterface_Logout_LoadingDialog_Title";
        public static String MainInterface_Logout_LoadingDialog_Content = "MainInterface_Logout_LoadingDialog_Content";
        public static String MainInterface_Logout_InfoDialog_Title = "MainInterface_Logout_InfoDialog_Title";
        public static String MainInterface_Logout_InfoDialog_Content = "MainInterface_Logout_InfoDialog_Content";
        public static String MainInterface_Logout_InfoDialog_PositiveButton_Title = "MainInterface_Logout_InfoDialog_PositiveButton_Title";
        public static String MainInterface_Logout_InfoDialog_NegativeButton_Title = "MainInterface_Logout_InfoDialog_NegativeButton_Title";
    }
}
