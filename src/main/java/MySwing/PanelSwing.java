/*
 * Panel base class that maps mouse, key, action and document callbacks onto empty hook methods for
 * a subclass to override. Each callback calls one hook with the event and one without it. Unlike
 * the frame and dialog variants it has no window events, and the constructor attaches only the
 * mouse and key listeners to the panel itself. Document events arrive only once a caller adds the
 * instance to a Document.
 */
package MySwing;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PanelSwing extends JPanel implements ActionListener, MouseListener, DocumentListener, KeyListener {
  /**
   * Mouse and key listeners only; the panel is not registered as a DocumentListener anywhere here.
   */
  public PanelSwing() {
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
  
  /**
   * Runs the event hook before the no-argument one, as the mouse callbacks do; key and document
   * callbacks use the reverse order.
   */
  public void actionPerformed(ActionEvent ae) {
    this.onButtonClick(ae);
    this.onButtonClick();
  }

  public void onButtonClick(ActionEvent ae) {
  }

  public void onButtonClick() {
  }

  /**
   * Adds the button straight to the panel, which has no content pane. The panel becomes the action
   * listener for every button added, so onButtonClick must check ae.getSource() to tell them
   * apart.
   */
  public void addButton(Button button) {
    this.add(button);
    button.addActionListener(this);
  }

  public void changedUpdate(DocumentEvent de) {
    this.onDocumentChange();
    this.onDocumentChange(de);
  }

  /**
   * Fires onDocumentInsert, then onDocumentChanged. changedUpdate skips onDocumentChanged, so
   * attribute changes reach only onDocumentChange.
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
