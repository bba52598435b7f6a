/*
 * Dialog base class that maps window, mouse, key, action and document callbacks onto empty hook
 * methods for a subclass to override. Each callback calls one hook that takes the event and one
 * that takes no argument. Which callbacks arrive depends on the constructor, because only the
 * owner-taking one registers the window listener. Closing through the window runs onClose, then
 * dispose, which in turn produces windowClosed and onUnload. Buttons join through addButton and
 * share this one action listener, and document events need the caller to register the instance on
 * a Document.
 */
package MySwing;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DialogSwing extends JDialog implements ActionListener, MouseListener, DocumentListener, KeyListener, WindowListener {
  /**
   * Owned dialog with a fixed size. This is the only constructor that hooks window events, so
   * onLoad, onClose, onUnload and the other window hooks fire only for dialogs built here.
   */
  public DialogSwing(Dialog owner, String title) {
    super(owner, title);
    this.setResizable(false);
    this.addWindowListener(this);
    this.addMouseListener(this);
    this.addKeyListener(this);
  }

  /**
   * Ownerless dialog built with JDialog's no-argument constructor. No window listener is added, so
   * none of the window hooks run, and closing follows the dialog's default close operation instead
   * of the dispose in windowClosing.
   */
  public DialogSwing(String title) {
    this.setTitle(title);
    this.addMouseListener(this);
    this.addKeyListener(this);
  }

  /**
   * windowOpened is delivered only the first time the dialog becomes visible, so onLoad runs once
   * per dialog, not on each show.
   */
  public void windowOpened(WindowEvent we) {
    this.onLoad(we);
    this.onLoad();
  }

  /**
   * The hooks run before dispose, while the dialog and its components still exist; dispose then
   * releases the window and leads to windowClosed.
   */
  public void windowClosing(WindowEvent we) {
    this.onClose(we);
    this.onClose();
    this.dispose();
  }

  /**
   * Closing this dialog ends only the dialog; its owner and the other windows stay open.
   */
  public void windowClosed(WindowEvent we) {
    this.onUnload(we);
    this.onUnload();
  }

  public void windowIconified(WindowEvent we) {
    this.onMinimize(we);
    this.onMinimize();
  }

  /**
   * Fires when the dialog is restored from the iconified state, not when it is maximized.
   */
  public void windowDeiconified(WindowEvent we) {
    this.onMaximize(we);
    this.onMaximize();
  }

  public void windowActivated(WindowEvent we) {
    this.onFocus(we);
    this.onFocus();
  }

  public void windowDeactivated(WindowEvent we) {
    this.onLostFocus(we);
    this.onLostFocus();
  }

  public void onLoad(WindowEvent we) {
  }

  public void onClose(WindowEvent we) {
  }

  public void onUnload(WindowEvent we) {
  }

  public void onMinimize(WindowEvent we) {
  }

  public void onMaximize(WindowEvent we) {
  }

  public void onFocus(WindowEvent we) {
  }

  public void onLostFocus(WindowEvent we) {
  }

  public void onLoad() {
  }

  public void onClose() {
  }

  public void onUnload() {
  }

  public void onMinimize() {
  }

  public void onMaximize() {
  }

  public void onFocus() {
  }

  public void onLostFocus() {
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
  
  public void addButton(JButton button) {
    this.getContentPane().add(button);
    button.addActionListener(this);
  }

  public void changedUpdate(DocumentEvent de) {
    this.onDocumentChange();
    this.onDocumentChange(de);
  }

  /**
   * Insert and remove also fire onDocumentChanged after their own hook; changedUpdate does not.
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
