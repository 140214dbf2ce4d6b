/*
 * Wraps each account, payment, order and translation request in a one-shot LeLanAsyncTask. The
 * WebServerApi call runs in the background step, and its parsed bean goes to a listener callback
 * in the post-execute step. An UnsupportedEncodingException is printed and turned into a null
 * result, which most methods pass straight to the listener. On response code 0, the login methods
 * set LeLanConfig.is_real, build a SelectPhone record and move it to the front of the account list
 * stored under the "selectphone" preference key. When no list is stored yet, they use the shared
 * static selectPhoneCache instead. Non-zero codes also go to the listener's success callback, so
 * callers must check the code themselves.
 */
package app.account.sync;

import app.json.WebServerApi;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.AuthenticationInfo;
import com.example.sdklibrary.bean.BindingAccount;
import com.example.sdklibrary.bean.BindingAccountListBean;
import com.example.sdklibrary.bean.Bindphone;
import com.example.sdklibrary.bean.GoodIdsInfo;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.MolPayBean;
import com.example.sdklibrary.bean.RefreshToken;
import com.example.sdklibrary.bean.ResetPwdInfo;
import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.bean.TranslationInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.AllbackinfoListener;
import com.example.sdklibrary.listener.AuthenticationListener;
import com.example.sdklibrary.listener.BindingAccountListListener;
import com.example.sdklibrary.listener.BingdingAccountWithEmailListener;
import com.example.sdklibrary.listener.EmailCodeListener;
import com.example.sdklibrary.listener.FacebookLoginListener;
import com.example.sdklibrary.listener.GoodIdsInfoListener;
import com.example.sdklibrary.listener.GoogleLoginListener;
import com.example.sdklibrary.listener.JudgeBindingAccountWithEmailListener;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.listener.MolBackInfo;
import com.example.sdklibrary.listener.PhoneBindListener;
import com.example.sdklibrary.listener.RefreshTokenListener;
import com.example.sdklibrary.listener.ResetPwdListener;
import com.example.sdklibrary.listener.SmsCodelistener;
import com.example.sdklibrary.listener.TranslationinfoListener;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.UserUtils;
import com.example.sdklibrary.utils.asynctask.IDoInBackground;
import com.example.sdklibrary.utils.asynctask.IPostExecute;
import com.example.sdklibrary.utils.asynctask.IPublishProgress;
import com.example.sdklibrary.utils.asynctask.LeLanAsyncTask;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members and keeps no instance state. The state shared between calls is
 * selectPhoneCache, the "selectphone" preference list, the "hwjohn.data" file, and LeLanConfig's
 * static is_real and login_token fields. Each public method starts exactly one background task,
 * either directly or through a one-line delegate, and returns before the server replies.
 */
public class AsynchronousOperationUtil {

    /**
     * Logs in through WebServerApi.login, passing both the caller's params and mode. On code 0 it
     * records the account locally and then calls the listener. The same mode also decides which
     * entries of params become the saved name and password. Params is read again in the
     * post-execute step, after the request, so its "name", "password" and "phone_number" entries
     * must still be present when the reply arrives.
     */
    public static void loginWithMode(final Context context, final Map<String, String> params, final int mode, final Loginlistener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, LoginData>() {
                    @Override
                    public LoginData doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                    Void... arg1) {
                        LoginData loginData = null;
                        try {
                            // Only UnsupportedEncodingException is caught here. In that case
                            // loginData stays null and null is what the post-execute step
                            // receives.
                            loginData = WebServerApi.login(params, mode);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return loginData;
                    }
                })
                .setPostExecute(new IPostExecute<LoginData>() {
                    @Override
                    public void onPostExecute(LoginData loginData) {
                        // Code 0 is the only path that touches LeLanConfig, the preferences or the
                        // file. Any other code skips straight to the else branch at the end.
                        int code = loginData.getCode();
                        String message = loginData.getMessage();
                        if (code == 0) {
                            // Set to true on every successful login in this class, including the
                            // device and oauth logins below. No method here sets it back to false.
                            LeLanConfig.is_real = true;

                            Log.e("Asynchronous", "onPostExecute:    LeLanConfig.is_real   " + LeLanConfig.is_real);

                            LoginData.DataBean data = loginData.getData();
                            SelectPhone selectPhone = new SelectPhone();
                            selectPhone.setAccount_id(data.getAccount_id());

                            // Chooses the saved name and password by mode. Mode 0 keeps params
                            // "name" and "password". Mode 1 keeps only "phone_number" and leaves
                            // the password unset. Mode 2 keeps "phone_number" and "password". Mode
                            // 3 copies them from the saved list. Any other mode value leaves both
                            // unset; only nickname, user type and token are filled in below.
                            if (mode == 0) {
                                selectPhone.setName(params.get("name"));
                                selectPhone.setPassword(params.get("password"));
                            } else if (mode == 1) {
                                selectPhone.setName(params.get("phone_number"));
                            } else if (mode == 2) {
                                selectPhone.setName(params.get("phone_number"));
                                selectPhone.setPassword(params.get("password"));
                            } else if (mode == 3) {
                                LeLanLog.d("AsynchronousOperationUtil Alllogin onPostExecute temp == 3");
                                // Mode 3 reads the saved list before the list is rewritten further
                                // down. Index 0 is therefore the account an earlier login moved to
                                // the front, not the one being saved now.
                                List<SelectPhone> sharedPreferenceData = SharedPreferencesUtils.getSelectBean(context,
                                        "selectphone");
                                LeLanLog.d("AsynchronousOperationUtil Alllogin onPostExecute sharedPreferenceData =" + sharedPreferenceData);

                                // If nothing is stored yet, mode 3 leaves name and password unset.
                                // The null name then also makes the file write below skip this
                                // login.
                                if (sharedPreferenceData != null && sharedPreferenceData.size() > 0) {

                                    SelectPhone mPhone = sharedPreferenceData.get(0);
                                    if (mPhone != null) {
                                        selectPhone.setName(mPhone.getName());
                                        selectPhone.setPassword(mPhone.getPassword());
                                    } else {
                                        // A null first entry falls back to the name in the server
                                        // reply, and the password stays unset.
                                        selectPhone.setName(data.getName());
                                    }
                                }

                            }


                            // These three fields are filled in from the reply for every mode,
                            // after the mode-specific name and password. A login in any mode
                            // therefore saves the server's nickname, user type and token.
                            selectPhone.setNickname(data.getNickName());
                            selectPhone.setUser_type(loginData.getData().getUser_type());
                            selectPhone.setToken(data.getToken());

                            // Move this account to the front of the saved account list
                            final String account_id = data.getAccount_id();
                            // The saved list is read a second time here, independently of the mode
                            // 3 read, and is the list that gets rewritten.
                            List<SelectPhone> selectPhoneList = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                            if (selectPhoneList != null && selectPhoneList.size() > 0) {
                                // Drops every stored entry with the same account_id, so the new
                                // record replaces the old one rather than sitting beside it.
                                // Example: stored [B, A, C] and a login as A gives [B, C] after
                                // the loop.
                                for (int i = 0; i < selectPhoneList.size(); i++) {
                                    if (account_id.equals(selectPhoneList.get(i).getAccount_id())) {
                                        selectPhoneList.remove(i);
                                    }
                                }
                                // Inserting at index 0 makes the newest login the first entry, so
                                // the example becomes [A, B, C]. The whole list is then written
                                // back under the same key.
                                selectPhoneList.add(0, selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneList, "selectphone");
                            } else {
                                // Reached when the stored list is null or empty. The static cache
                                // is cleared first so it holds exactly this one account, not
                                // records left by earlier calls in the process, before it is
                                // written as the new stored list.
                                selectPhoneCache.clear();
                                selectPhoneCache.add(selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneCache, "selectphone");
                            }

                            LeLanLog.e("AsynchronousOperationUtil selectPhone ==== " + selectPhone);
                            File file;
                            try {
                                // The file lives under context.getFilesDir(), but the write only
                                // happens when the external storage state equals MEDIA_MOUNTED.
                                // Any other state just logs and leaves the file as it was.
                                String status = Environment.getExternalStorageState();
                                if (status.equals(Environment.MEDIA_MOUNTED)) {
                                    // Requires a non-empty name. A mode 3 login with no stored
                                    // list, or any mode outside 0 to 3, reaches this point with a
                                    // null name and writes nothing.
                                    if (selectPhone.getName() != null && !"".equals(selectPhone.getName())) {

                                        // The file gets a one-element list holding only this
                                        // login, not the full account list kept in preferences.
                                        List<SelectPhone> sharedPrefselectPhoneList = new ArrayList<SelectPhone>();
                                        sharedPrefselectPhoneList.add(selectPhone);
                                        file = new File(context.getFilesDir(), "hwjohn.data");
                                        if (!file.exists()) {
                                            // Creates the file on first use so storeToFile always
                                            // has an existing target. The return value of
                                            // createNewFile is not checked.
                                            file.createNewFile();
                                        }
                                        SharedPreferencesUtils.storeToFile(file, sharedPrefselectPhoneList);
                                    }
                                } else {
                                    LeLanLog.e("Alllogin 登录成功 缓存到sdcard 失败");
                                }
                            } catch (Exception e) {
                                // Any exception from the storage check, file creation or
                                // storeToFile ends up here and is only logged. The login still
                                // goes on to the listener call below.
                                LeLanLog.e("AsynchronousOperationUtil selectPhone Exception = " + e);
                                e.printStackTrace();
                            }

                            Map<String, String> params = new HashMap<>();
                            params.put("token", selectPhone.getToken());
                            // The listener first sees the token held before this login (a switch
                            // when there was one), then the new token is kept.
                            listener.onLoginSuccess(loginData);
                            // The stored token is replaced only when the reply has data and a
                            // non-empty token. An empty token in an otherwise successful reply
                            // leaves the previous LeLanConfig.login_token in place.
                            if (loginData.getData() != null) {
                                if (!TextUtils.isEmpty(loginData.getData().getToken())) {
                                    LeLanConfig.login_token = loginData.getData().getToken();
                                }
                            }
                        } else {
                            LeLanLog.d("AsynchronousOperationUtil loginlistener.onLoginFailed");
                            // A failed login also goes to onLoginSuccess, with the server's code
                            // and message inside loginData. Nothing is saved and is_real is not
                            // changed on this path.
                            listener.onLoginSuccess(loginData);
                        }
                    }
                }).start();
    }

    // The account saved when none are stored in preferences
    public static List<SelectPhone> selectPhoneCache = new ArrayList<>();

    /**
     * Asks the server to send a verification code to a phone number. LeLanConfig.getsms_type turns
     * the integer sms_type into the string the request carries.
     */
    public static void requestSmsCode(String phone_number, int sms_type, final SmsCodelistener codelistener) {

        final Map<String, String> params = new HashMap<String, String>();
        // The parameter map is built on the caller's thread before the task starts. The background
        // step only reads it.
        params.put("sms_type", LeLanConfig.getsms_type(sms_type));
        params.put("phone_number", phone_number);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.getVerifyCode(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        // Hands over the reply as is. That includes null after an encoding
                        // exception, so the listener has to handle a null result itself.
                        codelistener.ongetsmscodesuccess(result);
                    }
                }).start();
    }

    /**
     * Sends the caller's map to WebServerApi.appointmentSubmit. The anonymous class captures
     * params, so the argument must stay effectively final. The map is read when the background
     * step runs, not copied at call time, so it should not be changed after the call.
     */
    public static void submitAppointment(Map<String, String> params, final AllbackinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.appointmentSubmit(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        // No reply at all (e.g. no network) is the listener's error.
                        if (result == null) {
                            listener.allbackinfoerror();
                        } else {
                            // Only a non-null reply reaches the success callback. The server's own
                            // error codes inside Allbackinfo still arrive here.
                            listener.allbackinfosuccess(result);
                        }
                    }
                }).start();
    }

    /**
     * Posts the caller's map to WebServerApi.appointmentNotify. A missing reply is reported
     * through allbackinfoerror, and any reply, even one with an error code, goes to
     * allbackinfosuccess.
     */
    public static void notifyAppointment(Map<String, String> params, final AllbackinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.appointmentNotify(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        // No reply at all (e.g. no network) is the listener's error.
                        if (result == null) {
                            listener.allbackinfoerror();
                        } else {
                            listener.allbackinfosuccess(result);
                        }
                    }
                }).start();
    }

    /**
     * Sends the caller's params to WebServerApi.returnMyCardPayResult. Unlike the two appointment
     * methods it has no null check, so a failed request reaches allbackinfosuccess as null.
     */
    public static void returnMyCardPayResult(Map<String, String> params, final AllbackinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.returnMyCardPayResult(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        listener.allbackinfosuccess(result);
                    }
                }).start();
    }

    /**
     * Uploads the caller's log parameters through WebServerApi.logCollection. The reply, or null,
     * goes straight to allbackinfosuccess; allbackinfoerror is never called here.
     */
    public static void sendLogCollection(Map<String, String> params, final AllbackinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.logCollection(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        listener.allbackinfosuccess(result);
                    }
                }).start();
    }

    /**
     * Queries an order's state through WebServerApi.checkOrder with the caller's map. The listener
     * gets the raw reply, including null, and must read its code to tell the outcome.
     */
    public static void checkOrder(Map<String, String> params, final AllbackinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.checkOrder(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        listener.allbackinfosuccess(result);
                    }
                }).start();
    }

    /**
     * Creates an account through WebServerApi.accountRegister. Unlike the login methods it saves
     * no account record and does not change LeLanConfig. The listener only receives the reply, or
     * null.
     */
    public static void registerAccount(Map<String, String> params, final AllbackinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.accountRegister(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        listener.allbackinfosuccess(result);
                    }
                }).start();
    }

    /**
     * Fetches a MolPayBean through WebServerApi.getMolPayUrl and passes it, or null, to
     * molBackInfoSuccess. fetchPaypal below uses the same bean and listener types with a different
     * endpoint.
     */
    public static void fetchMolPay(Map<String, String> params, final MolBackInfo info) {

        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, MolPayBean>() {
                    @Override
                    public MolPayBean doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                     Void... arg1) {
                        MolPayBean result = null;
                        try {
                            result = WebServerApi.getMolPayUrl(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<MolPayBean>() {
                    @Override
                    public void onPostExecute(MolPayBean result) {
                        info.molBackInfoSuccess(result);
                    }
                }).start();
    }

    /**
     * Calls WebServerApi.bindingSyAccount and forwards the LoginData reply to onLoginSuccess. Even
     * though the reply is login data, nothing is stored and LeLanConfig is left alone.
     */
    public static void bindSyAccount(final Map<String, String> params, final Loginlistener loginlistener) {

        LeLanAsyncTask.newBuilder().setDoInBackground(new IDoInBackground<Void, Void, LoginData>() {
            @Override
            public LoginData doInBackground(IPublishProgress<Void> ipublishPgrogress, Void... arg1) {
                LoginData result = null;
                try {
                    result = WebServerApi.bindingSyAccount(params);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return result;
            }

        }).setPostExecute(new IPostExecute<LoginData>() {
            @Override
            public void onPostExecute(LoginData result) {
                loginlistener.onLoginSuccess(result);
            }
        }).start();
    }

    /**
     * Logs in with device parameters through WebServerApi.deviceLogin. It follows the same success
     * and failure path as loginWithMode, but stores a smaller record and does no file or token
     * update.
     */
    public static void deviceLogin(final Context context, Map<String, String> params, final Loginlistener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, LoginData>() {
                    @Override
                    public LoginData doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                    Void... arg1) {
                        LoginData loginData = null;
                        try {
                            loginData = WebServerApi.deviceLogin(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return loginData;
                    }
                })
                .setPostExecute(new IPostExecute<LoginData>() {
                    @Override
                    public void onPostExecute(LoginData loginData) {
                        // Success is again code 0. Every other code goes to the same
                        // onLoginSuccess callback with nothing saved.
                        int code = loginData.getCode();
                        String message = loginData.getMessage();
                        if (code == 0) {
                            LeLanConfig.is_real = true;

                            Log.e("Asynchronous", "onPostExecute:    LeLanConfig.is_real   " + LeLanConfig.is_real);

                            LoginData.DataBean data = loginData.getData();
                            // The saved record holds only account_id, user type and token. Name,
                            // password and nickname stay unset, unlike in loginWithMode.
                            SelectPhone selectPhone = new SelectPhone();
                            selectPhone.setAccount_id(data.getAccount_id());
                            selectPhone.setUser_type(loginData.getData().getUser_type());
                            selectPhone.setToken(data.getToken());

                            final String account_id = data.getAccount_id();
                            List<SelectPhone> selectPhoneList = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                            if (selectPhoneList != null && selectPhoneList.size() > 0) {
                                for (int i = 0; i < selectPhoneList.size(); i++) {
                                    SelectPhone savedSelectPhone = selectPhoneList.get(i);
                                    // Logs the user type of each stored entry while looking for
                                    // the same account_id. Entries that match are removed so the
                                    // new record can be placed first.
                                    Log.e("Asynchronous", "onPostExecute: 用户类型   >>>   " + savedSelectPhone.getUser_type());
                                    if (account_id.equals(savedSelectPhone.getAccount_id())) {
                                        selectPhoneList.remove(i);
                                    }
                                }
                                // Moves this device account to the front. Example: stored [B, A]
                                // and a device login as A gives [A, B], which a later mode 3 login
                                // reads as its first entry.
                                selectPhoneList.add(0, selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneList, "selectphone");
                            } else {
                                // The same static cache as in loginWithMode is reused here, so
                                // whichever login last stored into an empty list decides what the
                                // cache holds.
                                selectPhoneCache.clear();
                                selectPhoneCache.add(selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneCache, "selectphone");
                            }

                            LeLanLog.e("AsynchronousOperationUtil selectPhone ==== " + selectPhone);
                            Map<String, String> params = new HashMap<>();
                            params.put("token", selectPhone.getToken());
                            // Unlike loginWithMode, LeLanConfig.login_token is not updated and no
                            // file is written before the listener is called.
                            listener.onLoginSuccess(loginData);
                        } else {
                            LeLanLog.d("AsynchronousOperationUtil loginlistener.onLoginFailed");
                            listener.onLoginSuccess(loginData);
                        }
                    }
                }).start();
    }

    /**
     * Builds the same sms_type and phone_number parameters as requestSmsCode but sends them to
     * WebServerApi.specialGetVerifyCode. The reply, or null, goes to the same kind of listener.
     */
    public static void requestSmsCodeByPhone(String phone_number, int sms_type, final SmsCodelistener codelistener) {

        final Map<String, String> params = new HashMap<String, String>();
        params.put("sms_type", LeLanConfig.getsms_type(sms_type));
        params.put("phone_number", phone_number);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.specialGetVerifyCode(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        codelistener.ongetsmscodesuccess(result);
                    }
                }).start();
    }

    /**
     * Links a phone number to an account through WebServerApi.phoneBinding with the caller's
     * params. The Bindphone reply, or null, is passed to phonebindsuccess.
     */
    public static void bindPhone(Map<String, String> params, final PhoneBindListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Bindphone>() {
                    @Override
                    public Bindphone doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                    Void... arg1) {
                        Bindphone result = null;
                        try {
                            result = WebServerApi.phoneBinding(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Bindphone>() {
                    @Override
                    public void onPostExecute(Bindphone result) {
                        listener.phonebindsuccess(result);
                    }
                }).start();
    }

    /**
     * Requests a new token through WebServerApi.refreshToken. This method does not store the
     * result in LeLanConfig.login_token; the listener gets the RefreshToken reply, or null, and
     * handles it.
     */
    public static void refreshToken(Map<String, String> params, final RefreshTokenListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, RefreshToken>() {
                    @Override
                    public RefreshToken doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                       Void... arg1) {
                        RefreshToken result = null;
                        try {
                            result = WebServerApi.refreshToken(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<RefreshToken>() {
                    @Override
                    public void onPostExecute(RefreshToken result) {
                        listener.getnewtokensuccess(result);
                    }
                }).start();
    }

    /**
     * Sends the caller's params to WebServerApi.realName and returns the AuthenticationInfo reply,
     * or null, through getauthenticationsuccess.
     */
    public static void checkAuthentication(Map<String, String> params, final AuthenticationListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, AuthenticationInfo>() {
                    @Override
                    public AuthenticationInfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                             Void... arg1) {
                        AuthenticationInfo result = null;
                        try {
                            result = WebServerApi.realName(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<AuthenticationInfo>() {
                    @Override
                    public void onPostExecute(AuthenticationInfo result) {
                        listener.getauthenticationsuccess(result);
                    }
                }).start();
    }


    /**
     * Checks a token through WebServerApi.verifyToken. Whether the check passed is only visible in
     * the reply given to allbackinfosuccess, which may also be null.
     */
    public static void verifyToken(Map<String, String> params, final AllbackinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.verifyToken(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        listener.allbackinfosuccess(result);
                    }
                }).start();
    }

    /**
     * The overload is picked at compile time from the listener's static type. An SmsCodelistener
     * sends the code to a phone number through requestSmsCode.
     */
    public static void requestVerifyCode(String phone_number, int sms_type, SmsCodelistener listener) {
        requestSmsCode(phone_number, sms_type, listener);
    }

    /**
     * An EmailCodeListener selects the email path. The first argument is then an email address,
     * passed on to requestEmailCode.
     */
    public static void requestVerifyCode(String email, int sms_type, EmailCodeListener listener) {
        requestEmailCode(email, sms_type, listener);
    }

    /**
     * Mirrors requestSmsCode with an "email" key in place of "phone_number". The same
     * LeLanConfig.getsms_type mapping applies, and the request goes to
     * WebServerApi.getVerifyCodeWithEmail.
     */
    public static void requestEmailCode(String email, int sms_type, final EmailCodeListener listener) {

        final Map<String, String> params = new HashMap<String, String>();
        params.put("sms_type", LeLanConfig.getsms_type(sms_type));
        params.put("email", email);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        Allbackinfo result = null;
                        try {
                            result = WebServerApi.getVerifyCodeWithEmail(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo result) {
                        listener.ongetsmscodesuccess(result);
                    }
                }).start();
    }

    /**
     * Links an email to an account through WebServerApi.bindingAccountWithEmail. The
     * BindingAccount reply, or null, goes to onBindingSuccess whatever its code.
     */
    public static void bindAccountWithEmail(Map<String, String> params, final BingdingAccountWithEmailListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, BindingAccount>() {
                    @Override
                    public BindingAccount doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                         Void... arg1) {
                        BindingAccount result = null;
                        try {
                            result = WebServerApi.bindingAccountWithEmail(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<BindingAccount>() {
                    @Override
                    public void onPostExecute(BindingAccount result) {
                        listener.onBindingSuccess(result);
                    }
                }).start();
    }

    /**
     * Sends only the account name to WebServerApi.judgeBindingEmail. The listener reads from the
     * BindingAccount reply whether an email is linked.
     */
    public static void judgeBindingAccount(String name, final JudgeBindingAccountWithEmailListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, BindingAccount>() {
                    @Override
                    public BindingAccount doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                         Void... arg1) {
                        BindingAccount result = null;
                        try {
                            result = WebServerApi.judgeBindingEmail(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<BindingAccount>() {
                    @Override
                    public void onPostExecute(BindingAccount result) {
                        listener.onJudgeSuccess(result);
                    }
                }).start();
    }

    /**
     * Packs the token, old password and new password twice, under "password" and
     * "password_confirm", into one map. The server call receives them together; no local
     * comparison of the two new values is made here.
     */
    public static void modifyPassword(String token, String old_password, String password, String password_confirm, final ResetPwdListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("old_password", old_password);
        params.put("password", password);
        params.put("password_confirm", password_confirm);

        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, ResetPwdInfo>() {
                    @Override
                    public ResetPwdInfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                       Void... arg1) {
                        ResetPwdInfo result = null;
                        try {
                            result = WebServerApi.modifyPassword(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<ResetPwdInfo>() {
                    @Override
                    public void onPostExecute(ResetPwdInfo result) {
                        listener.getresetpswsuccess(result);
                    }
                }).start();
    }

    /**
     * Resets a password through WebServerApi.resetPasswordByEmail using the caller's map. It
     * reports through the same ResetPwdListener callback as modifyPassword.
     */
    public static void resetPasswordByEmail(Map<String, String> params, final ResetPwdListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, ResetPwdInfo>() {
                    @Override
                    public ResetPwdInfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                       Void... arg1) {
                        ResetPwdInfo result = null;
                        try {
                            result = WebServerApi.resetPasswordByEmail(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<ResetPwdInfo>() {
                    @Override
                    public void onPostExecute(ResetPwdInfo result) {
                        listener.getresetpswsuccess(result);
                    }
                }).start();
    }

    /**
     * Logs in with an oauth id and nickname through WebServerApi.facebookLogin. On code 0 it
     * stores an account record like loginWithMode does, but takes the password from UserUtils
     * instead of the request.
     */
    public static void loginWithFacebook(final Context context, final String oauth_id, final String nickname, final FacebookLoginListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("oauth_id", oauth_id);
        params.put("nickname", nickname);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, LoginData>() {
                    @Override
                    public LoginData doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                    Void... arg1) {
                        LoginData loginData = null;
                        try {
                            loginData = WebServerApi.facebookLogin(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return loginData;
                    }
                })
                .setPostExecute(new IPostExecute<LoginData>() {
                    @Override
                    public void onPostExecute(LoginData loginData) {
                        int code = loginData.getCode();
                        String message = loginData.getMessage();
                        if (code == 0) {
                            LeLanConfig.is_real = true;

                            Log.e("Asynchronous", "onPostExecute:    LeLanConfig.is_real   " + LeLanConfig.is_real);

                            LoginData.DataBean data = loginData.getData();
                            // Writes the oauth id into the reply's data before the listener sees
                            // it, so the callback can read the id that was used for this login.
                            loginData.getData().setOauthId(oauth_id);
                            SelectPhone selectPhone = new SelectPhone();
                            selectPhone.setAccount_id(data.getAccount_id());

                            selectPhone.setOauth_id(oauth_id);
                            selectPhone.setNickname(nickname);
                            selectPhone.setName(data.getName());
                            // The context is cast to Activity here, so callers must pass an
                            // Activity. Any other Context type throws a ClassCastException on a
                            // successful login.
                            selectPhone.setPassword(UserUtils.getInstance().getUserPassword((Activity) context, data.getAccount_id()));

                            selectPhone.setUser_type(loginData.getData().getUser_type());
                            selectPhone.setToken(data.getToken());
                            final String account_id = data.getAccount_id();
                            // Same move-to-front update as the other logins. Example: stored [A,
                            // B] and a login as B gives [B, A]. An empty or missing list is
                            // replaced through the shared static cache instead.
                            List<SelectPhone> selectPhoneList = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                            if (selectPhoneList != null && selectPhoneList.size() > 0) {
                                for (int i = 0; i < selectPhoneList.size(); i++) {
                                    SelectPhone savedSelectPhone = selectPhoneList.get(i);
                                    Log.e("Asynchronous", "onPostExecute: 用户类型   >>>   " + savedSelectPhone.getUser_type());
                                    if (account_id.equals(savedSelectPhone.getAccount_id())) {
                                        selectPhoneList.remove(i);
                                    }
                                }
                                selectPhoneList.add(0, selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneList, "selectphone");
                            } else {
                                selectPhoneCache.clear();
                                selectPhoneCache.add(selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneCache, "selectphone");
                            }

                            LeLanLog.e("AsynchronousOperationUtil selectPhone ==== " + selectPhone);
                            Map<String, String> params = new HashMap<>();
                            params.put("token", selectPhone.getToken());
                            // Success and failure both go to onFacebookLoginSuccess. As with
                            // deviceLogin, no file is written and login_token is not set.
                            listener.onFacebookLoginSuccess(loginData);
                        } else {
                            LeLanLog.d("AsynchronousOperationUtil loginlistener.onLoginFailed");
                            listener.onFacebookLoginSuccess(loginData);
                        }
                    }
                }).start();
    }

    /**
     * Like loginWithGoogleAccount, but also sends user_type to WebServerApi.oauthLogin. The saved
     * record's user type still comes from the server reply, not from this argument.
     */
    public static void loginWithOauth(final Context context, final String user_type, final String oauth_id, final String nickname, final GoogleLoginListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("oauth_id", oauth_id);
        params.put("user_type", user_type);
        params.put("nickname", nickname);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, LoginData>() {
                    @Override
                    public LoginData doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                    Void... arg1) {
                        LoginData loginData = null;
                        try {
                            loginData = WebServerApi.oauthLogin(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return loginData;
                    }
                })
                .setPostExecute(new IPostExecute<LoginData>() {
                    @Override
                    public void onPostExecute(LoginData loginData) {
                        int code = loginData.getCode();
                        String message = loginData.getMessage();
                        if (code == 0) {
                            LeLanConfig.is_real = true;

                            Log.e("Asynchronous", "onPostExecute:    LeLanConfig.is_real   " + LeLanConfig.is_real);

                            LoginData.DataBean data = loginData.getData();
                            loginData.getData().setOauthId(oauth_id);
                            SelectPhone selectPhone = new SelectPhone();
                            selectPhone.setAccount_id(data.getAccount_id());

                            selectPhone.setOauth_id(oauth_id);
                            selectPhone.setName(data.getName());
                            selectPhone.setNickname(nickname);
                            // The same Activity cast applies here: the stored password is looked
                            // up for the returned account_id, not taken from the request.
                            selectPhone.setPassword(UserUtils.getInstance().getUserPassword((Activity) context, data.getAccount_id()));

                            selectPhone.setUser_type(loginData.getData().getUser_type());
                            selectPhone.setToken(data.getToken());
                            final String account_id = data.getAccount_id();
                            List<SelectPhone> selectPhoneList = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                            if (selectPhoneList != null && selectPhoneList.size() > 0) {
                                for (int i = 0; i < selectPhoneList.size(); i++) {
                                    SelectPhone savedSelectPhone = selectPhoneList.get(i);
                                    Log.e("Asynchronous", "onPostExecute: 用户类型   >>>   " + savedSelectPhone.getUser_type());
                                    if (account_id.equals(savedSelectPhone.getAccount_id())) {
                                        selectPhoneList.remove(i);
                                    }
                                }
                                selectPhoneList.add(0, selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneList, "selectphone");
                            } else {
                                selectPhoneCache.clear();
                                selectPhoneCache.add(selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneCache, "selectphone");
                            }

                            Map<String, String> params = new HashMap<>();
                            params.put("token", selectPhone.getToken());
                            // Reports through onGoogleLoginSuccess whatever the code. Unlike the
                            // Facebook login, this method does not log the saved record.
                            listener.onGoogleLoginSuccess(loginData);
                        } else {
                            LeLanLog.d("AsynchronousOperationUtil loginlistener.onLoginFailed");
                            listener.onGoogleLoginSuccess(loginData);
                        }
                    }
                }).start();
    }

    /**
     * Sends the oauth id and nickname to WebServerApi.googleLogin. On code 0 it saves the account
     * with the same steps as loginWithOauth.
     */
    public static void loginWithGoogleAccount(final Context context, final String oauth_id, final String nickname, final GoogleLoginListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("oauth_id", oauth_id);
        params.put("nickname", nickname);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, LoginData>() {
                    @Override
                    public LoginData doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                    Void... arg1) {
                        LoginData loginData = null;
                        try {
                            loginData = WebServerApi.googleLogin(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return loginData;
                    }
                })
                .setPostExecute(new IPostExecute<LoginData>() {
                    @Override
                    public void onPostExecute(LoginData loginData) {
                        int code = loginData.getCode();
                        String message = loginData.getMessage();
                        // Only code 0 attaches the oauth id to the reply, updates the saved list
                        // and sets is_real. Other codes return the reply unchanged.
                        if (code == 0) {
                            LeLanConfig.is_real = true;

                            Log.e("Asynchronous", "onPostExecute:    LeLanConfig.is_real   " + LeLanConfig.is_real);

                            LoginData.DataBean data = loginData.getData();
                            loginData.getData().setOauthId(oauth_id);
                            SelectPhone selectPhone = new SelectPhone();
                            selectPhone.setAccount_id(data.getAccount_id());

                            selectPhone.setOauth_id(oauth_id);
                            selectPhone.setName(data.getName());
                            selectPhone.setNickname(nickname);
                            selectPhone.setPassword(UserUtils.getInstance().getUserPassword((Activity) context, data.getAccount_id()));

                            selectPhone.setUser_type(loginData.getData().getUser_type());
                            selectPhone.setToken(data.getToken());
                            final String account_id = data.getAccount_id();
                            List<SelectPhone> selectPhoneList = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                            if (selectPhoneList != null && selectPhoneList.size() > 0) {
                                for (int i = 0; i < selectPhoneList.size(); i++) {
                                    SelectPhone savedSelectPhone = selectPhoneList.get(i);
                                    Log.e("Asynchronous", "onPostExecute: 用户类型   >>>   " + savedSelectPhone.getUser_type());
                                    if (account_id.equals(savedSelectPhone.getAccount_id())) {
                                        selectPhoneList.remove(i);
                                    }
                                }
                                selectPhoneList.add(0, selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneList, "selectphone");
                            } else {
                                selectPhoneCache.clear();
                                selectPhoneCache.add(selectPhone);
                                SharedPreferencesUtils.putSelectBean(context, selectPhoneCache, "selectphone");
                            }

                            Map<String, String> params = new HashMap<>();
                            params.put("token", selectPhone.getToken());
                            listener.onGoogleLoginSuccess(loginData);
                        } else {
                            LeLanLog.d("AsynchronousOperationUtil loginlistener.onLoginFailed");
                            listener.onGoogleLoginSuccess(loginData);
                        }
                    }
                }).start();
    }

    /**
     * Fetches the accounts linked to an account through WebServerApi.judgeBinding. A null reply is
     * reported as bindingAccountListError, and any reply is passed to bindingAccountListSuccess.
     */
    public static void fetchBindingAccountList(Map<String, String> params, final BindingAccountListListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, BindingAccountListBean>() {
                    @Override
                    public BindingAccountListBean doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                                 Void... arg1) {
                        BindingAccountListBean result = null;
                        try {
                            result = WebServerApi.judgeBinding(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<BindingAccountListBean>() {
                    @Override
                    public void onPostExecute(BindingAccountListBean result) {
                        // No reply at all (e.g. no network) is the listener's error.
                        if (result == null) {
                            listener.bindingAccountListError();
                        } else {
                            listener.bindingAccountListSuccess(result);
                        }
                    }
                }).start();
    }

    /**
     * Calls WebServerApi.bindOauthAccount and forwards the LoginData reply to onLoginSuccess.
     * Nothing is saved and LeLanConfig is not touched, as in bindSyAccount.
     */
    public static void bindOauthAccount(final Map<String, String> params, final Loginlistener loginlistener) {

        LeLanAsyncTask.newBuilder().setDoInBackground(new IDoInBackground<Void, Void, LoginData>() {
            @Override
            public LoginData doInBackground(IPublishProgress<Void> ipublishPgrogress, Void... arg1) {
                LoginData result = null;
                try {
                    result = WebServerApi.bindOauthAccount(params);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return result;
            }

        }).setPostExecute(new IPostExecute<LoginData>() {
            @Override
            public void onPostExecute(LoginData result) {
                loginlistener.onLoginSuccess(result);
            }
        }).start();
    }

    /**
     * Fetches a MolPayBean through WebServerApi.getPaypalUrl and reports it, or null, through the
     * same MolBackInfo callback that fetchMolPay uses.
     */
    public static void fetchPaypal(Map<String, String> params, final MolBackInfo info) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, MolPayBean>() {
                    @Override
                    public MolPayBean doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                     Void... arg1) {
                        MolPayBean result = null;
                        try {
                            result = WebServerApi.getPaypalUrl(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<MolPayBean>() {
                    @Override
                    public void onPostExecute(MolPayBean result) {
                        info.molBackInfoSuccess(result);
                    }
                }).start();
    }

    /**
     * Asks WebServerApi.getGoodIds for goods data with the caller's params. The GoodIdsInfo reply,
     * or null, goes to getBackGoodsInfosuccess.
     */
    public static void fetchGoodIds(Map<String, String> params, final GoodIdsInfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, GoodIdsInfo>() {
                    @Override
                    public GoodIdsInfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                      Void... arg1) {
                        GoodIdsInfo result = null;
                        try {
                            result = WebServerApi.getGoodIds(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<GoodIdsInfo>() {
                    @Override
                    public void onPostExecute(GoodIdsInfo result) {
                        listener.getBackGoodsInfosuccess(result);
                    }
                }).start();
    }

    /**
     * Sends the caller's params to WebServerApi.realTimeTranslation. The TranslationInfo reply, or
     * null on an encoding failure, goes to translationInfosuccess.
     */
    public static void fetchTranslation(Map<String, String> params, final TranslationinfoListener listener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, TranslationInfo>() {
                    @Override
                    public TranslationInfo doInBackground(IPublishProgress<Void> ipublishPgrogress,
                                                          Void... arg1) {
                        TranslationInfo result = null;
                        try {
                            result = WebServerApi.realTimeTranslation(params);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .setPostExecute(new IPostExecute<TranslationInfo>() {
                    @Override
                    public void onPostExecute(TranslationInfo result) {
                        listener.translationInfosuccess(result);
                    }
                }).start();
    }
}
