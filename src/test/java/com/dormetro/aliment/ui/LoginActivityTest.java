package com.dormetro.aliment.ui;

import com.dormetro.aliment.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void rightPasswordOpensMainScreen() throws Exception {
        logIn("manager", "manager123");
        System.out.println(device.screen());
        assertEquals(MainActivity.class, device.current().getClass());
    }
}
