// Stand-in for Cicerone's Command: one navigation step sent from the router to the navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
