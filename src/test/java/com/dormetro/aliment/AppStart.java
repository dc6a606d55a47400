package com.dormetro.aliment;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command: launches the app under Robolectric as a device would, then runs the user's steps given in
 * -Dsteps (separated by ';') and prints what the screen shows. Steps: show | click ID | type ID TEXT |
 * row LIST POSITION | answer BUTTON_TEXT | back | camera | wait SECONDS | scroll LIST POSITION | pull ID |
 * push KEY=VALUE|KEY=VALUE... | token TOKEN | notification | allow |
 * date [ID] YYYY-MM-DD | inrow LIST POSITION ID | tap TEXT | network off|on |
 * deny [always] | scan CODE | rate LIST POSITION STARS. After each step a tap's time passes on the device clock.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** Device time a person's tap takes, so the app's short delayed posts run before the next step. */
    private static final double TAP_SECONDS = 0.3;

    /** Delivers a push of KEY=VALUE pairs separated by '|'; returns the notification it posted, if any. */
    private static String push(Device device, String pairs) {
        List<String> keyValues = new ArrayList<>();
        for (String pair : pairs.split("\\|")) {
            keyValues.add(pair.substring(0, pair.indexOf('=')));
            keyValues.add(pair.substring(pair.indexOf('=') + 1));
        }
        int before = device.notifications().size();
        List<Notification> shade = device.push(keyValues.toArray(new String[0])).notifications();
        if (shade.size() > before) {
            Notification latest = shade.get(shade.size() - 1);
            return "-- notification: " + latest.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + latest.extras.getCharSequence(Notification.EXTRA_TEXT) + "\n";
        }
        return "";
    }

    @Test
    public void start() throws Exception {
        Device device = new Device().launch().waitSeconds(2);
        System.out.print(device.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            String posted = "";
            switch (words[0]) {
                case "click": device.click(words[1]); break;
                case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                case "row": device.tapRow(words[1], Integer.parseInt(words[2])); break;
                case "answer": device.answer(step.trim().substring("answer ".length())); break;
                case "back": device.back(); break;
                case "camera": device.camera(); break;
                case "wait": device.waitSeconds(Double.parseDouble(words[1])); break;
                case "scroll": device.scroll(words[1], Integer.parseInt(words[2])); break;
                case "pull": device.pull(words[1]); break;
                case "push": posted = push(device, step.trim().substring("push ".length())); break;
                case "token": device.newPushToken(words[1]); break;
                case "notification": device.tapNotification(); break;
                case "allow": device.allow(); break;
                case "date":
                    if (words.length > 2) device.pickDate(words[1], words[2]); else device.pickDate(words[1]);
                    break;
                case "inrow": device.clickInRow(words[1], Integer.parseInt(words[2].split(" ")[0]), words[2].split(" ")[1]); break;
                case "tap": device.tap(step.trim().substring("tap ".length())); break;
                case "deny": device.permission(false, words.length > 1 && words[1].equals("always")); break;
                case "scan": device.scan(words[1]); break;
                case "rate": device.rate(words[1], Integer.parseInt(words[2].split(" ")[0]), Integer.parseInt(words[2].split(" ")[1])); break;
                case "network": device.network("on".equals(words[1])); break;
                case "show": break;
                default: continue;
            }
            device.waitSeconds(TAP_SECONDS);
            System.out.print("> " + step.trim() + "\n" + posted + device.screen());
        }
    }
}
