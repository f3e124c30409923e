package uk.JalraLor;

// A module of the app that act_testing names only as a field's type; nothing here calls it.
public class donation {
}
