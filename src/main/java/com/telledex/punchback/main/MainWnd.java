package com.telledex.punchback.main;

/**
 * Opens the home screen for the calculator disguise; it stays when the launcher entry is disabled.
 */
public class MainWnd extends ECBMain {
}
