// Stand-in for Cicerone's SupportAppNavigator: applies router commands to the activity's FragmentManager, back stack keyed by screen key.
package ru.terrakok.cicerone.android.support;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final int containerId;
    private final LinkedList<String> localStackCopy = new LinkedList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private FragmentManager fragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Override
    public void applyCommands(Command[] commands) {
        FragmentManager fm = fragmentManager();
        fm.executePendingTransactions();
        localStackCopy.clear();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            localStackCopy.add(fm.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            SupportAppScreen screen = (SupportAppScreen) ((Forward) command).getScreen();
            if (!startActivity(command, screen)) {
                commitFragment(command, screen, true);
            }
        } else if (command instanceof Replace) {
            SupportAppScreen screen = (SupportAppScreen) ((Replace) command).getScreen();
            if (startActivity(command, screen)) {
                activity.finish();
            } else if (!localStackCopy.isEmpty()) {
                fragmentManager().popBackStack();
                localStackCopy.removeLast();
                commitFragment(command, screen, true);
            } else {
                commitFragment(command, screen, false);
            }
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof Back) {
            if (!localStackCopy.isEmpty()) {
                fragmentManager().popBackStack();
                localStackCopy.removeLast();
            } else {
                activity.finish();
            }
        }
    }

    private boolean startActivity(Command command, SupportAppScreen screen) {
        Intent intent = screen.getActivityIntent(activity);
        if (intent == null) {
            return false;
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent, createStartActivityOptions(command, intent));
        }
        return true;
    }

    private void commitFragment(Command command, SupportAppScreen screen, boolean addToBackStack) {
        FragmentManager fm = fragmentManager();
        Fragment fragment = createFragment(screen);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setReorderingAllowed(true);
        setupFragmentTransaction(command, fm.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(screen.getScreenKey());
            localStackCopy.add(screen.getScreenKey());
        }
        transaction.commit();
    }

    private void backTo(BackTo command) {
        // This stub looks the key up with lastIndexOf, so the local stack copy is cut back to the
        // latest entry of that screen, the same entry that popBackStack(name, 0) pops back to;
        // Cicerone's navigator looks the key up with indexOf.
        int index = command.getScreen() == null ? -1 : localStackCopy.lastIndexOf(command.getScreen().getScreenKey());
        if (index < 0) {
            localStackCopy.clear();
            fragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            while (localStackCopy.size() > index + 1) {
                localStackCopy.removeLast();
            }
            fragmentManager().popBackStack(localStackCopy.getLast(), 0);
        }
    }

    protected Fragment createFragment(SupportAppScreen screen) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
        }
        return fragment;
    }

    /** Options for starting the screen's activity; none by default. */
    protected Bundle createStartActivityOptions(Command command, Intent activityIntent) {
        return null;
    }

    /** Lets subclasses set animations on the transaction before the next fragment is added. */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
                                            FragmentTransaction fragmentTransaction) {
    }
}
