/*
 * Holds one game's row: its id, name, instructions, winning rule, minimum age, a numeric playing
 * time and the playing-time text that is shown. GameClosetHelper builds instances to seed the
 * games table, and GameCursorWrapper fills a blank one through the setters when it reads a row
 * back.
 */
package com.sytalia.android.arewethereyet;

public class Game {

    /**
     * Zero until the row is read back; the database assigns the real id on insert.
     */
    private int gameId;
    private String gameName;
    private String gameInstructions;
    private String gameWinning;
    private int gameMinimumAge;
    /**
     * Kept apart from gameDisplayTime: this is the number, and the other is the text shown on
     * screen.
     */
    private int gameCalculationTime;
    private String gameDisplayTime;

    /**
     * Fields stay at 0 and null until the setters run.
     */
    public Game() {
        //Needed for cursor conversion.
    }

    /**
     * For games not yet stored: passes 0 as the id, which getContentValues leaves out so the
     * database picks the id.
     */
    public Game(String gameName, String gameInstructions, String gameWinning, int gameMinimumAge, int gameCalculationTime, String gameDisplayTime) {
        this(0, gameName, gameInstructions, gameWinning, gameMinimumAge, gameCalculationTime, gameDisplayTime);
    }

    public Game(int gameId, String gameName, String gameInstructions, String gameWinning, int gameMinimumAge, int gameCalculationTime, String gameDisplayTime) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameInstructions = gameInstructions;
        this.gameWinning = gameWinning;
        this.gameMinimumAge = gameMinimumAge;
        this.gameCalculationTime = gameCalculationTime;
        this.gameDisplayTime = gameDisplayTime;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameInstructions() {
        return gameInstructions;
    }

    public void setGameInstructions(String gameInstructions) {
        this.gameInstructions = gameInstructions;
    }

    public String getGameWinning() {
        return gameWinning;
    }

    public void setGameWinning(String gameWinning) {
        this.gameWinning = gameWinning;
    }

    public int getGameMinimumAge() {
        return gameMinimumAge;
    }

    public void setGameMinimumAge(int gameMinimumAge) {
        this.gameMinimumAge = gameMinimumAge;
    }

    public int getGameCalculationTime() {
        return gameCalculationTime;
    }

    public void setGameCalculationTime(int gameCalculationTime) {
        this.gameCalculationTime = gameCalculationTime;
    }

    public String getGameDisplayTime() {
        return gameDisplayTime;
    }

    public void setGameDisplayTime(String gameDisplayTime) {
        this.gameDisplayTime = gameDisplayTime;
    }

    /**
     * Debug text with string fields in single quotes, for example Game{gameId=3, gameName='X',
     * ...}.
     */
    @Override
    public String toString() {
        return "Game{" +
                "gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", gameInstructions='" + gameInstructions + '\'' +
                ", gameWinning='" + gameWinning + '\'' +
                ", gameMinimumAge=" + gameMinimumAge +
                ", gameCalculationTime=" + gameCalculationTime +
                ", gameDisplayTime='" + gameDisplayTime + '\'' +
                '}';
    }
}
