// Stand-in for Cicerone's Navigator: applies a batch of router commands to the UI.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
