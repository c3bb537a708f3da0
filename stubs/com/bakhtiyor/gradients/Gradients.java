/*
 * Small working replacement for the gradients library (no registry serves it): the six named
 * gradients that the app picks from, each dark enough for white text.
 */
package com.bakhtiyor.gradients;

public final class Gradients {

    private Gradients() {
    }

    public static WebGradientDrawable redSalvation() {
        return new WebGradientDrawable(0xFFC62828, 0xFF4A148C);
    }

    public static WebGradientDrawable nightParty() {
        return new WebGradientDrawable(0xFF311B92, 0xFFAD1457);
    }

    public static WebGradientDrawable loveKiss() {
        return new WebGradientDrawable(0xFFD81B60, 0xFFB71C1C);
    }

    public static WebGradientDrawable deepBlue() {
        return new WebGradientDrawable(0xFF1565C0, 0xFF0D47A1);
    }

    public static WebGradientDrawable paloAlto() {
        return new WebGradientDrawable(0xFF00695C, 0xFF2E7D32);
    }

    public static WebGradientDrawable viciousStance() {
        return new WebGradientDrawable(0xFF37474F, 0xFF212121);
    }
}
