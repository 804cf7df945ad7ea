/*
 * Holds the profile entered at registration: name, sex, and a birthday stored as whole seconds
 * since the epoch, truncated from the given Calendar's milliseconds.
 */
package com.gartavo.authorization;

import java.util.Calendar;

/**
 * Сущность для хранения данных анкеты пользователя, заполняемой при регистрации
 */
public class UserRegistrationInfo {

    private String name;
    private long birthday;
    private int sex;

    public UserRegistrationInfo(String name, Calendar birthday, int sex) {
        this.name = name;
        this.birthday = birthday.getTimeInMillis() / 1000;
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }
}
