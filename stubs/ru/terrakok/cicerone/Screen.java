// Stand-in for Cicerone's Screen: a navigation target identified by its screen key (the class name by default).
package ru.terrakok.cicerone;

public abstract class Screen {
    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
