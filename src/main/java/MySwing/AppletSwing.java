/*
 * Applet base class that turns AWT and Swing listener callbacks into empty hook methods for a
 * subclass to override. The constructor registers the applet as its own mouse and key listener.
 * Button actions arrive through addButton. Document events arrive only once a caller adds the
 * instance to a text component's Document. Each callback calls two hooks, one taking the event and
 * one without it, so a subclass overrides whichever it needs. Mouse and button callbacks run the
 * event variant first, while key and document callbacks run the no-argument variant first.
 */
package MySwing;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JApplet;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AppletSwing extends JApplet implements ActionListener, MouseListener, DocumentListener, KeyListener {
  /**
   * Only mouse and key listeners are attached here; the DocumentListener side is implemented but
   * never registered by this class, so the document hooks stay silent until a caller adds this
   * instance to a Document.
   */
  public AppletSwing() {
    this.addMouseListener(this);
    this.addKeyListener(this);
  }

  public void mouseClicked(MouseEvent me) {
    this.onMouseClick(me);
    this.onMouseClick();
  }

  public void mousePressed(MouseEvent me) {
    this.onMousePressed(me);
    this.onMousePressed();
  }

  public void mouseReleased(MouseEvent me) {
    this.onMouseReleased(me);
    this.onMouseReleased();
  }

  public void mouseEntered(MouseEvent me) {
    this.onMouseEntered(me);
    this.onMouseEntered();
  }

  public void mouseExited(MouseEvent me) {
    this.onMouseExited(me);
    this.onMouseExited();
  }

  public void onMouseClick(MouseEvent me) {
  }

  public void onMousePressed(MouseEvent me) {
  }

  public void onMouseReleased(MouseEvent me) {
  }

  public void onMouseEntered(MouseEvent me) {
  }

  public void onMouseExited(MouseEvent me) {
  }

  public void onMouseClick() {
  }

  public void onMousePressed() {
  }

  public void onMouseReleased() {
  }

  public void onMouseEntered() {
  }

  public void onMouseExited() {
  }

  public void actionPerformed(ActionEvent ae) {
    this.onButtonClick(ae);
    this.onButtonClick();
  }

  public void onButtonClick(ActionEvent ae) {
  }

  public void onButtonClick() {
  }

  /**
   * Every button added this way shares this one listener, so onButtonClick runs for all of them
   * and a subclass tells them apart by ae.getSource().
   */
  public void addButton(Button button) {
    this.getContentPane().add(button);
    button.addActionListener(this);
  }

  public void changedUpdate(DocumentEvent de) {
    this.onDocumentChange();
    this.onDocumentChange(de);
  }

  /**
   * Inserts and removals also fire the general onDocumentChanged pair after their specific hook.
   * changedUpdate, which reports attribute changes, does not, so onDocumentChanged never sees
   * those.
   */
  public void insertUpdate(DocumentEvent de) {
    this.onDocumentInsert();
    this.onDocumentInsert(de);
    this.onDocumentChanged();
    this.onDocumentChanged(de);
  }

  public void removeUpdate(DocumentEvent de) {
    this.onDocumentRemove();
    this.onDocumentRemove(de);
    this.onDocumentChanged();
    this.onDocumentChanged(de);
  }

  public void onDocumentChange(DocumentEvent de) {
  }

  public void onDocumentInsert(DocumentEvent de) {
  }

  public void onDocumentRemove(DocumentEvent de) {
  }

  public void onDocumentChanged(DocumentEvent de) {
  }

  public void onDocumentChange() {
  }

  public void onDocumentInsert() {
  }

  public void onDocumentRemove() {
  }

  public void onDocumentChanged() {
  }

  public void keyPressed(KeyEvent ke) {
    this.onKeyPressed();
    this.onKeyPressed(ke);
  }

  public void keyReleased(KeyEvent ke) {
    this.onKeyReleased();
    this.onKeyReleased(ke);
  }

  public void keyTyped(KeyEvent ke) {
    this.onKeyTyped();
    this.onKeyTyped(ke);
  }

  public void onKeyPressed(KeyEvent ke) {
  }

  public void onKeyReleased(KeyEvent ke) {
  }

  public void onKeyTyped(KeyEvent ke) {
  }

  public void onKeyPressed() {
  }

  public void onKeyReleased() {
  }

  public void onKeyTyped() {
  }
}
