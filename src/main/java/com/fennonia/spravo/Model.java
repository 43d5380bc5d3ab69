/*
 * Holds one list entry: a title, a body text and two int image values, each with its own getter
 * and setter. ListSpravo fills all four through the four-argument constructor, passing drawable
 * resource ids for both images.
 */
package com.fennonia.spravo;

public class Model {
    private String title;
    private String text;
    /**
     * The no-argument constructor leaves both image ids at 0 and both strings null.
     */
    private int start_image;
    private int end_image;

    public int getStart_image() {
        return start_image;
    }

    public void setStart_image(int start_image) {
        this.start_image = start_image;
    }

    public int getEnd_image() {
        return end_image;
    }

    public void setEnd_image(int end_image) {
        this.end_image = end_image;
    }

    public Model() {
    }

    public Model(String title, String text, int start_image, int end_image) {
        this.title = title;
        this.text = text;
        this.start_image = start_image;
        this.end_image = end_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
