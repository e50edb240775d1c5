/*
 * Builds the built-in table of Chinese interface texts keyed by the names in
 * Constants.LocalizationDic. It covers general request errors, on/off and yes/no labels, the
 * loading dialog, login validation and authorization messages, and the logout confirmation dialog.
 * Each call to getInitLocalizationDic fills and returns a new ConcurrentHashMap, so a caller may
 * change its map without affecting later calls.
 */
package com.cyvetro.zgtgps.entity;

import com.cyvetro.zgtgps.utils.Constants;

import java.util.concurrent.ConcurrentHashMap;

public class LocalizationBaseData {
    /**
     * ConcurrentHashMap rejects null keys and values, so a null constant here would throw
     * NullPointerException; if two constants share one string, the later put replaces the earlier
     * text without notice.
     */
    public static ConcurrentHashMap<String, String> getInitLocalizationDic() {
        ConcurrentHashMap<String, String> initBaseDic = new ConcurrentHashMap<>();

        initBaseDic.put(Constants.LocalizationDic.Global_RequestResultBadRequest,"请求出错!");
        initBaseDic.put(Constants.LocalizationDic.Global_RequestResultUnauthorized,"未认证通过!");
        initBaseDic.put(Constants.LocalizationDic.Global_RequestResultError, "请求超时!");
        initBaseDic.put(Constants.LocalizationDic.Global_OperationDataBaseError,"数据缓存出错!");

        // The default request error shares the timeout text with Global_RequestResultError, so
        // both cases show the same message.
        initBaseDic.put(Constants.LocalizationDic.Global_RequestResultDefaultError,"请求超时!");

        initBaseDic.put(Constants.LocalizationDic.Global_ON,"开启");
        initBaseDic.put(Constants.LocalizationDic.Global_OFF,"关闭");

        initBaseDic.put(Constants.LocalizationDic.Global_NO, "取消");
        initBaseDic.put(Constants.LocalizationDic.Global_YES, "确定");

        // Global LoadingDialog
        initBaseDic.put(Constants.LocalizationDic.Global_LoadingDialog_Title,"请稍候");
        initBaseDic.put(Constants.LocalizationDic.Global_LoadingDialog_Content,"数据载入中 …");


        // LoginInterface ValidateInputData ErrorDialog
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_ValidateUserName_ErrorMessage,"用户名不能为空!");
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_ValidatePassword_ErrorMessage,"密码不能为空!");

        initBaseDic.put(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_Title,"错误");
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title,"确定");

        // LoginInterface AuthrizationUserInfo LoadingDialog, Request Failure Message and ErrorDialog
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Title,"请稍候");
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Content,"登录中 …");

        // Login status 400 and 401 map to the same wrong username-or-password text, so the user is
        // not told which of the two occurred.
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage,"用户名或密码输入错误.");
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage,"用户名或密码输入错误.");

        initBaseDic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title,"登录失败");
        initBaseDic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title,"确定");

        // MainInterface Logout Data InfoDialog, LoadingDialog.
        initBaseDic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Title,"提示");
        initBaseDic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Content,"亲,确定要退出系统吗?");
        initBaseDic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_NegativeButton_Title,"取消");
        initBaseDic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_PositiveButton_Title,"确定");
        initBaseDic.put(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Title,"请稍候");
        initBaseDic.put(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Content,"正在注销中");

        // The map holds one entry per distinct key put above, and its iteration order does not
        // follow the order of these calls.
        return initBaseDic;
    }
}
