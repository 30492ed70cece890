package app.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.for_adapters.AdapterOptionInputDialModel;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;

import helpers.ClickListener;

/*
 * КЛАСС АДАПТЕР ДЛЯ СПИСКА ОПЦИЙ НАБОРА С ВЫДЕЛЕНИЕМ ВЫБРАННЫХ ЭЛЕМЕНТОВ
 */
public class InputDialAdapter extends BaseAppListAdapter<AdapterOptionInputDialModel, RecyclerView.ViewHolder> {
    // Интерфейс слушателя, передаваемый в ViewHolder
    public interface DialListener {
    }

    // Переменная трекера выборки для управления состоянием выделенных элементов в RecyclerView
    public SelectionTracker<Long> tracker;
    // Последний созданный ViewHolder — для очистки при выключении
    public InputDialHolder lastHolder;

    // Метод для выключения
    public void release() {
        // Only the holder created last is cleared, and earlier holders keep their child views.
        // Repeating the call has no effect once the field is null.
        if (lastHolder != null) {
            lastHolder.clearContainer();
            lastHolder = null;
        }
    }

    /**
     * Negative positions such as RecyclerView.NO_POSITION (-1) are skipped. A null item leaves the
     * holder showing its previous title and background.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Проверяем, что позиция валидна
        if (position < 0) return;

        // Получаем модель данных на данной позиции
        AdapterOptionInputDialModel model = getItem(position);

        // Если модель не равна null и holder является экземпляром InputDialHolder, вызываем метод bind у holder'а, передавая модель данных
        if (model != null && holder instanceof InputDialHolder) ((InputDialHolder) holder).bind(model, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // RecyclerView attaches the inflated view itself, hence attachToRoot is false. The layout
        // must provide constraintClickContainer, because the holder registers a click listener on
        // it unchecked.
        View v = inflater.inflate(R.layout.view_click_layout, parent, false);
        // The tracker is stored in a final field of the holder, so setTracker has to be called
        // before holders are created. Earlier holders keep null and stay on the unselected
        // background.
        InputDialHolder holder = new InputDialHolder(tracker, null, v);
        lastHolder = holder;
        return holder;
    }

    // Метод для установки трекера выборки
    public void setTracker(SelectionTracker<Long> tracker) {
        // Сохраняем трекер выборки в локальной переменной
        this.tracker = tracker;
    }

    /**
     * ViewHolder для отображения одного элемента в RecyclerView.
     * <p>
     * Этот класс управляет внешним видом элемента, его состоянием выбора
     * и обработкой кликов.
     */
    public static class InputDialHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder owns a single key whose position is overwritten on every bind, so after
         * recycling it follows the row currently shown.
         */
        public final DialSelectionKey selectionKey;
        public final ConstraintLayout container;
        public final View backgroundView;
        public final TextView titleView;

        /**
         * Трекер выборки для управления состоянием выделенных элементов в RecyclerView.
         */
        public final SelectionTracker<Long> tracker;

        /**
         * Позиция текущего элемента в адаптере, переданная в `bind()`.
         */
        public int position;

        /**
         * Конструктор ViewHolder.
         * @param tracker Трекер выборки.
         * @param itemView View для отображения элемента.
         */
        public InputDialHolder(@Nullable SelectionTracker<Long> tracker, @Nullable DialListener listener, @NonNull View itemView) {
            super(itemView);

            // Сохраняем трекер выборки
            this.tracker = tracker;

            // Находим все View по их ID
            container = itemView.findViewById(R.id.constraintClickContainer);
            backgroundView = itemView.findViewById(R.id.viewClickBackground);
            titleView = itemView.findViewById(R.id.textViewClick);
            // Before any bind, the key's position is 0, the default value of a long field.
            selectionKey = new DialSelectionKey();

            // Устанавливаем начальный фон (не выбран)
            applyBackground(false);

            // Настраиваем обработчик клика для контейнера
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        /**
         * Функция обновляет фон элемента в зависимости от того, выбран ли он в трекере.
         */
        public final void updateSelection() {
            // Проверяем, что selectionKey и tracker не равны null
            if (selectionKey != null && tracker != null) {
                // Обновляем цвет фона в зависимости от того, выбран ли этот ViewHolder
                applyBackground(tracker.isSelected(selectionKey.getSelectionKey()));
            }
        }

        /**
         * All children of the container are removed from the layout. The view fields keep their
         * references, so a later bind updates views that are no longer displayed.
         */
        public void clearContainer() {
            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * Привязывает модель данных к ViewHolder'у.
         * @param model Модель данных для отображения.
         */
        public void bind(AdapterOptionInputDialModel model, int position) {
            // Проверяем, что модель не равна null
            if (model != null) {
                // Обновляем позицию текущего элемента в адаптере
                this.position = position;

                // Проверяем, что selectionKey не равен null
                if (selectionKey != null) {
                    // Устанавливаем позицию текущего элемента в адаптере
                    selectionKey.position = position;
                }

                // Устанавливаем текст заголовка
                if (titleView != null) titleView.setText(model.title);

                // Если трекер выборки не равен null, обновляем цвет фона
                if (tracker != null) updateSelection();
            }
        }

        /**
         * Функция изменяет фон view в зависимости от состояния "выбран" для ViewHolder.
         * @param itemIsSelect Флаг, указывающий, выбран ли ViewHolder.
         */
        public final void applyBackground(boolean itemIsSelect) {
            // Проверяем, что backgroundView не равен null
            if (backgroundView == null) return;

            // Если ViewHolder выбран, устанавливаем фон выбранного элемента, иначе — обычный фон
            backgroundView.setBackgroundResource(itemIsSelect ? R.drawable.background_click_down_custom : R.drawable.background_click_custom);
        }

        public void onItemClick() {
        }

        /**
         * Возвращает ключ выбора для текущего элемента в адаптере.
         * @return Ключ выбора текущего элемента.
         */
        public ItemDetailsLookup.ItemDetails<Long> getSelectionKey() {
            // Возвращаем ключ выбора текущего элемента
            return selectionKey;
        }
    }

    /**
     * Маппер, конвертирующий между ключом `Long` (позиция) и его целочисленным представлением для хранения в `RecyclerView`
     * и `SelectionTracker`.
     */
    public static class DialIdMapper extends ItemKeyProvider<Long> {

        public DialIdMapper() {
            super(0);
        }

        /**
         * Преобразует целочисленную позицию в `Long` ключ.
         * @param position Позиция элемента в RecyclerView.
         */
        @Override
        public Long getKey(int position){
            // Positions fit in an int and are never negative, so getKey(int) and toInt invert each
            // other exactly. For example, 12 becomes 12L and maps back to 12.
            return (long) position;
        }

        /**
         * Преобразует `Long` ключ в целочисленное значение.
         */
        @Override
        public int getPosition(Long key) {
            return toInt(key);
        }

        /**
         * Casting to int keeps only the low 32 bits. Every key created by getKey(int) is within that
         * range, so nothing is lost.
         */
        public int toInt(Long aLong) {
            return (int) (aLong & 0xFFFFFFFF) ;
        }
    }

    /**
     * Класс `DialTouchDetector` предназначен для обнаружения событий касания и связывания их
     * с ключом выбора (`ItemDetailsLookup.ItemDetails`) для элементов `RecyclerView`.
     * Он извлекает `InputDialHolder` из `RecyclerView` по координатам касания и
     * возвращает `selectionKey`, ассоциированный с элементом.
     */
    public static class DialTouchDetector extends ItemDetailsLookup<Long> {

        public final RecyclerView recyclerView;

        /**
         * Конструктор `DialTouchDetector`.
         * @param recyclerView `RecyclerView`, к элементам которого прикрепляется детектор.
         */
        public DialTouchDetector(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Нахождение ключа выбора для события касания.
         * @return `ItemDetails`, если найден `InputDialHolder`, иначе `null`.
         */
        @Nullable
        @Override
        public ItemDetails<Long> getItemDetails(@NonNull MotionEvent event) {
            // Найти View, который находится под точкой касания
            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // findChildViewUnder yields null when no item view lies under the touch point, such as
            // in empty space after the last row.
            if (view != null) {
                // Получить ViewHolder, связанный с данным View
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // Проверить, является ли ViewHolder экземпляром InputDialHolder
                if (holder instanceof InputDialHolder) {
                    // Вернуть ключ выбора, ассоциированный с найденным ViewHolder
                    return ((InputDialHolder) holder).getSelectionKey();
                }
            }
            // A null result means nothing selectable was touched, which also covers holders that
            // are not InputDialHolder.
            return null;
        }
    }

    /**
     * Класс `DialSelectionKey` является конкретной реализацией ключа выбора
     * для элементов `RecyclerView`, используемой в связке с `SelectionTracker`.
     * Он хранит позицию элемента в адаптере, идентифицирующую каждый элемент.
     */
    public static class DialSelectionKey extends ItemDetailsLookup.ItemDetails<Long> {

        /**
         * `position`: Позиция элемента в адаптере.
         */
        public long position;

        /**
         * Возвращает идентификатор ключа выбора.
         * @return `int` представление идентификатора.
         */
        @Override
        public int getPosition() {
            // This uses the same 32-bit cast as DialIdMapper.toInt, so the int id of a bound row
            // equals its adapter position.
            return (int) (position & 0xFFFFFFFF);
        }

        /**
         * Всегда возвращает `true` для любого события касания.
         */
        @Override
        public boolean inSelectionHotspot(@NonNull MotionEvent event) {
            return true;
        }

        /**
         * Всегда возвращает `true` для любого события касания.
         */
        @Override
        public boolean inDragRegion(@NonNull MotionEvent event) {
            return true;
        }

        /**
         * Возвращает ключ выбора (позицию элемента).
         */
        @Nullable
        @Override
        public Long getSelectionKey() {
            // The position is autoboxed to Long, so a reused holder reports the row it was last
            // bound to, consistent with DialIdMapper.
            return position;
        }
    }
}
