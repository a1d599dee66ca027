/*
 * One screen of buttons drives a channel Platform together with two assist platforms, and every
 * SDK answer is shown through report. In onCreate the screen builds the buttons and the log view,
 * creates the platform and registers the SdkListener, and only then forwards onCreate. From then
 * on, every lifecycle call goes first to the platform and then to each assist in array order. init
 * reads the manifest meta-data and hands it to both kinds of platform. The role field is shared:
 * the role button fills it and pay reads from it.
 */
package com.valrovan.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.valrovan.sdk.common.BasePlatform;
import com.valrovan.sdk.common.Platform;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.platform.PlatformCreater;
import com.valrovan.sdk.platform.assist.BuglyAssistPlatform;
import com.valrovan.sdk.platform.assist.XingeAssistPlatform;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * The example game: does the host's part for the SDK and no more. It shows and logs what the
 * SDK reports.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Log tag used by report and by the meta-data lookup failure.
     */
    private static final String TAG = "ExampleGame";
    /**
     * Assigned in onCreate; report appends to it, so report can only run after that assignment.
     */
    TextView logView;
    /**
     * Created in onCreate; the login and logout buttons call it directly.
     */
    private Platform platform;
    /** The assist platforms beside the channel platform: crash report and push. */
    private final BasePlatform[] assists = {new BuglyAssistPlatform(), new XingeAssistPlatform()};
    /**
     * Null until the role button is pressed; pay then sends an empty role name.
     */
    private GameRoleBean role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "init", new View.OnClickListener() {
            public void onClick(View v) {
                init();
            }
        });
        addButton(layout, "login", new View.OnClickListener() {
            public void onClick(View v) {
                platform.login(ExampleGameActivity.this);
            }
        });
        addButton(layout, "role", new View.OnClickListener() {
            public void onClick(View v) {
                reportRole();
            }
        });
        addButton(layout, "pay", new View.OnClickListener() {
            public void onClick(View v) {
                pay();
            }
        });
        addButton(layout, "logout", new View.OnClickListener() {
            public void onClick(View v) {
                platform.logout(ExampleGameActivity.this);
            }
        });
        addButton(layout, "exit", new View.OnClickListener() {
            public void onClick(View v) {
                exitGame();
            }
        });
        // The same compat call goes to every assist, and each assist decides whether it acts on
        // the "xinge.getToken" type.
        addButton(layout, "push token", new View.OnClickListener() {
            public void onClick(View v) {
                for (BasePlatform assist : assists) {
                    assist.invokeMethod(ExampleGameActivity.this, "xinge.getToken", "{}");
                }
            }
        });
        logView = new TextView(this);
        layout.addView(logView);
        setContentView(layout);

        // Created before the listener is set and before onCreate is forwarded, so platform is
        // never null in the handlers below.
        platform = PlatformCreater.createPlatform();
        // CallbackHandler keeps one static listener, so another screen that calls setSdkListener
        // replaces this one; it is registered before platform.onCreate so that callbacks raised
        // from there on reach this screen.
        CallbackHandler.setSdkListener(new CallbackHandler.SdkListener() {
            public void onLoginSuccess(LoginResponse response) {
                report("login success: uid=" + response.uid + " token=" + response.token);
                // Each assist is given the fusion uid from the login answer; the crash report user
                // id read just after shows what the crash reporter now holds.
                for (BasePlatform assist : assists) {
                    assist.onLogin(ExampleGameActivity.this, response.uid);
                }
                report("crash report user id: " + CrashReport.getUserId());
            }

            public void onLoginFailure(int code, String msg) {
                report("login failed: " + code + " " + msg);
            }

            public void onLogoutSuccess() {
                report("logout success");
                for (BasePlatform assist : assists) {
                    assist.onLogout(ExampleGameActivity.this);
                }
            }

            public void onCompatCallback(String tag, String clazz, String method, JSONObject result) {
                report("compat " + tag + " " + clazz + "." + method + ": " + result);
            }
        });
        // The channel platform hears onCreate before the assists, the same order used by every
        // forwarded lifecycle call.
        platform.onCreate(this);
        for (BasePlatform assist : assists) {
            assist.onCreate(this);
        }
    }

    /** A button whose text and tag are its name. */
    private void addButton(LinearLayout layout, String name, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(name);
        button.setTag(name);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    private void init() {
        Properties metaData = new Properties();
        try {
            // Each meta-data value is stored as its string form, so an integer 12 becomes "12" and
            // a boolean becomes "true".
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String key : bundle.keySet()) {
                metaData.setProperty(key, String.valueOf(bundle.get(key)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, metaData stays empty and every platform is still initialised
            // with the empty Properties.
            Log.e(TAG, "no meta-data", e);
        }
        // The assists are initialised before the channel platform, and all of them share one
        // Properties object.
        for (BasePlatform assist : assists) {
            assist.init(this, metaData);
        }
        // The outcome of init arrives only through this listener, not through the SdkListener.
        platform.init(this, metaData, new CallbackHandler.OnInitListener() {
            public void onSuccess() {
                report("init success");
            }

            public void onFailure(int code, String msg) {
                report("init failed: " + code + " " + msg);
            }
        });
    }

    private void reportRole() {
        // Every press replaces role with a fresh sample role, so pay always sees the latest one.
        role = new GameRoleBean();
        role.setServer_id("1");
        role.setServer_name("Server 1");
        role.setRoleid("1001");
        role.setRolename("Hero");
        role.setLevel("12");
        platform.setRoleData(this, role);
        report("role reported: " + role.getRolename() + " level " + role.getLevel());
        // Produces {"event":"3"}, and the same object is handed to every assist.
        JSONObject enterServer = new JSONObject(Collections.singletonMap("event", "3"));
        for (BasePlatform assist : assists) {
            assist.onCollectData(this, enterServer);
        }
    }

    private void pay() {
        JsonObject order = new JsonObject();
        // The order id is "G" followed by the current epoch milliseconds.
        order.addProperty("order_id", "G" + System.currentTimeMillis());
        order.addProperty("gold", 6);
        order.addProperty("cp_amount", 6);
        order.addProperty("cp_goodName", "60 gems");
        order.addProperty("cp_serverNo", "1");
        // The role name is empty when no role has been reported yet.
        order.addProperty("cp_roleName", role == null ? "" : role.getRolename());
        order.addProperty("ext", "example");
        // Gson parses the numbers into a Map as doubles, so the assists see gold and cp_amount as
        // 6.0, while the channel below gets the JsonObject with 6.
        JSONObject orderJson = new JSONObject(new Gson().fromJson(order, Map.class));
        // The assists hear about the order before the channel payment starts, and they hear about
        // it whatever the payment's outcome.
        for (BasePlatform assist : assists) {
            assist.onPay(this, orderJson);
        }
        platform.parseOrderAndPay(this, order, new CallbackHandler.OnChargeListener() {
            public void onSuccess(PayResult result) {
                report("pay success: " + result.getPayIdentify() + " " + result.getAmount());
            }

            public void onFailure(int code, String msg) {
                report("pay failed: " + code + " " + msg);
            }
        });
    }

    private void exitGame() {
        // Exactly one of the two callbacks ends the flow: after the channel's own exit screen the
        // game quits at once; otherwise the game shows its own dialog and quits only on "Exit",
        // and "Stay" just closes the dialog.
        platform.exit(this, new CallbackHandler.OnExitListener() {
            public void onChannelExit() {
                report("exit: confirmed on the channel's screen");
                quit();
            }

            public void onGameExit() {
                report("exit: the game asks");
                new AlertDialog.Builder(ExampleGameActivity.this).setMessage("Exit the game?")
                        .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                quit();
                            }
                        }).setNegativeButton("Stay", null).show();
            }
        });
    }

    /** Tells the assist platforms that the game exits, and closes it. */
    private void quit() {
        // Only the assists get onExit; finish then brings the onPause, onStop and onDestroy
        // forwarding that the channel platform also hears.
        for (BasePlatform assist : assists) {
            assist.onExit(this);
        }
        finish();
    }

    /**
     * On the way up, super runs first, then the platform, then the assists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        platform.onStart(this);
        for (BasePlatform assist : assists) {
            assist.onStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        platform.onRestart(this);
        for (BasePlatform assist : assists) {
            assist.onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        platform.onResume(this);
        for (BasePlatform assist : assists) {
            assist.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        // On the way down, the platform and the assists hear the call before super.onPause.
        platform.onPause(this);
        for (BasePlatform assist : assists) {
            assist.onPause(this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        platform.onStop(this);
        for (BasePlatform assist : assists) {
            assist.onStop(this);
        }
        // Same order as onPause: the SDKs first, super last.
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        platform.onDestroy(this);
        for (BasePlatform assist : assists) {
            assist.onDestroy(this);
        }
        // The SDKs are torn down before the activity's own onDestroy.
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is forwarded but not stored with setIntent, so getIntent still returns
        // the launching intent.
        platform.onNewIntent(intent);
        for (BasePlatform assist : assists) {
            assist.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to all of them, whatever the request code.
        platform.onActivityResult(requestCode, resultCode, data);
        for (BasePlatform assist : assists) {
            assist.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Shows and logs one line of what the SDK reported. */
    void report(String line) {
        // Each line goes to logcat, to standard output with a "[game] " prefix, and to the
        // on-screen log.
        Log.i(TAG, line);
        System.out.println("[game] " + line);
        logView.append(line + "\n");
    }
}
