/*
 * Holds one stored level as public final fields that are set once in the constructor.
 * SelectLevelActivity writes these rows, and LevelDbHelper's queries return them as Level objects.
 */
package app.game;

/**
 * One row of LevelData: the level's number, its word, the letters of its grid, its picture's
 * drawable id as decimal text, and its status, "done" (unlocked) or "undone".
 */
public final class Level {
    public final int levelId;
    public final String levelName;
    public final String levelOption;
    /**
     * The picture id is kept as text. Readers parse it back, as LevelListTest does with
     * Integer.parseInt before it checks that the id names a drawable.
     */
    public final String levelImage;
    public final String status;

    public Level(int levelId, String levelName, String levelOption, String levelImage, String status) {
        this.levelId = levelId;
        this.levelName = levelName;
        this.levelOption = levelOption;
        this.levelImage = levelImage;
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }
}
