// Stand-in for Cicerone's NavigatorHolder: where the visible activity attaches and detaches its navigator.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
