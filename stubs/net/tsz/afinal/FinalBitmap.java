/*
 * Stand-in for afinal's net.tsz.afinal.FinalBitmap (the afinal library is on no registry here).
 * The app only declares fields of this type, so it has no members.
 */
package net.tsz.afinal;

public class FinalBitmap {
}
