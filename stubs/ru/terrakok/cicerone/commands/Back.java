// Stand-in for Cicerone's Back command: closes the top screen (the activity when it is the last).
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
