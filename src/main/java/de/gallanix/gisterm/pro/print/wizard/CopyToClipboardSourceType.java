/*
 * Names the two things that can be copied to the clipboard, the map and the legend. Each constant
 * forwards accept to its own visitor method, so callers branch by type without a switch.
 */
package de.gallanix.gisterm.pro.print.wizard;

public enum CopyToClipboardSourceType {

    MAP {

        @Override
        public void accept(ICopyToClipboadSourceTypeVisitor visitor) {
            visitor.visitMap();
        }
    },
    LEGEND {

        @Override
        public void accept(ICopyToClipboadSourceTypeVisitor visitor) {
            visitor.visitLegend();
        }
    };

    /**
     * A new array is built on each call, in the order MAP then LEGEND, so callers may change it
     * freely.
     */
    public static CopyToClipboardSourceType[] getAll() {
        return new CopyToClipboardSourceType[] {
                MAP,
                LEGEND };
    }

    public abstract void accept(ICopyToClipboadSourceTypeVisitor visitor);
}
