package com.dormetro.aliment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the app under Robolectric as a device would, then runs the user's steps given in
 * -Dsteps (separated by ';') and prints what the screen shows. Steps: show | click ID | type ID TEXT |
 * row LIST POSITION | answer BUTTON_TEXT | back | camera | wait SECONDS | allow | deny [always] | scan CODE |
 * date YYYY-MM-DD | tap TEXT | scroll LIST POSITION | rate LIST POSITION STARS.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Device device = new Device().launch().waitSeconds(2);
        System.out.print(device.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            switch (words[0]) {
                case "click": device.click(words[1]); break;
                case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                case "row": device.tapRow(words[1], Integer.parseInt(words[2])); break;
                case "answer": device.answer(step.trim().substring("answer ".length())); break;
                case "back": device.back(); break;
                case "camera": device.camera(); break;
                case "wait": device.waitSeconds(Double.parseDouble(words[1])); break;
                case "allow": device.permission(true, false); break;
                case "deny": device.permission(false, words.length > 1 && words[1].equals("always")); break;
                case "scan": device.scan(words[1]); break;
                case "date": device.date(words[1]); break;
                case "tap": device.tap(step.trim().substring("tap ".length())); break;
                case "scroll": device.scroll(words[1], Integer.parseInt(words[2])); break;
                case "rate": device.rate(words[1], Integer.parseInt(words[2].split(" ")[0]), Integer.parseInt(words[2].split(" ")[1])); break;
                case "show": break;
                default: continue;
            }
            System.out.print("> " + step.trim() + "\n" + device.screen());
        }
    }
}
