/*
 * Immutable pair of a level and a color int with value equality. Two instances holding the same
 * numbers compare equal and hash alike.
 */
package app.wifi;

public final class QualityLevel {
    public final int color;
    public final int level;

    public QualityLevel(int level, int color) {
        this.level = level;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QualityLevel)) {
            return false;
        }
        QualityLevel qualityLevel = (QualityLevel) obj;
        return this.level == qualityLevel.level && this.color == qualityLevel.color;
    }

    @Override
    public final int hashCode() {
        // For example, level 2 and color 5 give 2 * 31 + 5 = 67.
        return (this.level * 31) + this.color;
    }

    @Override
    public final String toString() {
        return "QualityLevel(level=" + this.level + ", color=" + this.color + ")";
    }
}
